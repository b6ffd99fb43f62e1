/*
 * Shows a two-column grid of similar-goods recommendations for one product, loaded page by page.
 * onCreate reads goodsSource and tbGoodsId from the intent, and goodsSource "1", "2" or "3" picks
 * which of three list requests runs; load-more and the menu's refresh make the same choice again.
 * Each request is rebuilt in the shared params map from pageNum and pageSize. The three response
 * handlers, onGuessLike, onGuessLikeRefresh and onGuessLikeMore, share identical logic: they fill
 * or append the adapter, end or resume load-more, post a DisableData event for codes 121 to 123,
 * or show the message. The activity keeps itself in AppConfig.activityStack while it lives.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import app.ui.adapter.GoodsListAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.GuessLikeViewCallback;
import app.mvp.GuessLikeRefreshCallback;
import app.mvp.GuessLikeMoreCallback;
import app.mvp.GuessLikePresenter;
import app.mvp.GuessLikeView;
import app.widget.ActionSheetDialog;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendActivity extends BaseAuthActivity implements View.OnClickListener, GuessLikeView, BaseItemAdapter.LoadMoreListener {

    /**
     * Starts empty, but initViews overwrites it with the intent extra, which may be null; the
     * loaders append "", so a null is sent as the text "null".
     */
    public String goodsId = "";
    /**
     * Set only in initViews from the "goodsSource" extra. "1", "2" and "3" each select a loader;
     * any other value sends no request.
     */
    public String goodsSource;

    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * One-based page sent as "page". onLoadMore raises it before sending, refresh resets it to 1,
     * and a failed reply for a page above 1 lowers it again.
     */
    public int pageNum = 1;
    /**
     * Sent as "size" with every request and never changed.
     */
    public int pageSize = 10;

    public GoodsListAdapter adapter;

    public SkeletonScreen skeletonScreen;
    public FrameLayout skeletonContainer;

    public ActionSheetDialog moreDialog;

    /**
     * Example with pageSize 10: page 1 with 10 records replaces the list through setNewData; after
     * onLoadMore sets pageNum to 2, 10 more are appended with addData for 20 rows; an empty page 3
     * calls loadMoreEnd and the 20 rows stay. The skeleton is hidden only on this success path,
     * and a null records list leaves the adapter untouched.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onGuessLike(GuessLikeGoodsListBean bean) {
        dismissLoading();
        GuessLikeGoodsListBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();
        if (dataBean != null && code == 101) {
            skeletonScreen.hide();

            List<GuessLikeGoodsListBean.DataBean.RecordsBean> records = dataBean.getRecords();
            if (null != records) {
                if (records.size() > 0) {
                    if (pageNum > 1) {
                        adapter.addData(records);
                    } else {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreComplete();
                } else {
                    // On an empty first page, setNewData with the empty list clears rows from an
                    // earlier load so the empty view can show.
                    if (pageNum == 1) {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreEnd();
                }
                // emptyView must already exist here; onCreate builds it in showEmptyView before
                // the first request is sent.
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            // Codes 121, 122 and 123 skip the list and pass the reply's message on as a
            // DisableData event; pageNum and the skeleton are left as they are.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            // A refused next page steps the page count back and lets load-more ask for it again.
            if (pageNum > 1) {
                pageNum -= 1;
                adapter.loadMoreComplete();
            }
            // Prefixing "" turns a null message into the text "null"; any exception thrown while
            // showing the toast is ignored.
            String title = "" + bean.getMsg();
            try {
                AppUtils.showToast(this, title);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Registered with the adapter in initViews. The page is raised before the request so the
     * loader sends the next page; with an unrecognised goodsSource no request goes out and pageNum
     * stays raised.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMore() {
        pageNum += 1;

        if (goodsSource.equals("1")) {
            loadTaobaoGoodsList();
        } else if (goodsSource.equals("2")) {
            loadJdGoodsList();
        } else if (goodsSource.equals("3")) {
            loadPddGoodsList();
        }
    }

    /**
     * Same steps as onGuessLike: success replaces or appends by pageNum, codes 121 to 123 post
     * DisableData, and anything else steps back a page above 1 and shows the message.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onGuessLikeRefresh(GuessLikeGoodsListBean bean) {
        dismissLoading();
        GuessLikeGoodsListBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();
        if (dataBean != null && code == 101) {
            skeletonScreen.hide();
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> records = dataBean.getRecords();
            if (null != records) {
                if (records.size() > 0) {
                    if (pageNum > 1) {
                        adapter.addData(records);
                    } else {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreComplete();
                } else {
                    if (pageNum == 1) {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreEnd();
                }
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            if (pageNum > 1) {
                pageNum -= 1;
                adapter.loadMoreComplete();
            }
            String title = "" + bean.getMsg();
            try {
                AppUtils.showToast(this, title);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same steps as onGuessLike, including the page rollback on failure and the "null" text for a
     * missing message.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onGuessLikeMore(GuessLikeGoodsListBean bean) {
        dismissLoading();
        GuessLikeGoodsListBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();
        if (dataBean != null && code == 101) {
            skeletonScreen.hide();
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> records = dataBean.getRecords();
            if (null != records) {
                if (records.size() > 0) {
                    if (pageNum > 1) {
                        adapter.addData(records);
                    } else {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreComplete();
                } else {
                    if (pageNum == 1) {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreEnd();
                }
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            if (pageNum > 1) {
                pageNum -= 1;
                adapter.loadMoreComplete();
            }
            String title = "" + bean.getMsg();
            try {
                AppUtils.showToast(this, title);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. Only "main", which
     * the menu's 返回首页 item posts, finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if (event.equals("main")) {
            finish();
        }
    }

    /**
     * All three loaders cast this presenter to GuessLikePresenter to reach its apiService.
     */
    @Override
    public BasePresenter createPresenter() {
        return new GuessLikePresenter(this);
    }

    /**
     * Clearing the shared map drops keys left by the previous call; then page, size and tbGoodsId
     * are added before the common parameters. For example, the first load-more sends page=2 and
     * size=10. The reply goes to a GuessLikeViewCallback built on the same presenter.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadTaobaoGoodsList() {
        params.clear();
        params.put("page", pageNum + "");
        params.put("size", pageSize + "");
        params.put("tbGoodsId", goodsId + "");
        addCommonParams();
        showLoading();
        GuessLikePresenter guessLikePresenter = (GuessLikePresenter) presenter;
        guessLikePresenter.apiService.getSimilarRecommendList(params).enqueue(new GuessLikeViewCallback(guessLikePresenter));
    }

    /**
     * Only inflates and labels the view; a response handler attaches it later through
     * adapter.setEmptyView.
     */
    public final void showEmptyView() {
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        TextView empty_tv = emptyView.findViewById(R.id.empty_txt);
        empty_tv.setText("暂无数据");
    }

    /**
     * Must run before any load: it creates the adapter, registers load-more on the recycler, reads
     * goodsSource and goodsId from the intent, and shows the skeleton that the success path hides.
     */
    public final void initViews() {
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        View view = findViewById(R.id.bar);
        // The status bar placeholder is hidden below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.GONE);
        }
        findViewById(R.id.back).setOnClickListener(this);
        skeletonContainer = findViewById(R.id.skeleton_list_layout);

        recyclerView = findViewById(R.id.recomend_rv);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodsListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        goodsSource = getIntent().getStringExtra("goodsSource");
        goodsId = getIntent().getStringExtra("tbGoodsId");

        // The skeleton layout covers skeletonContainer, without shimmer, until the first
        // successful reply.
        ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(skeletonContainer);
        skeletonBuilder.layoutRes = R.layout.ymsh_2021_sekeleton_tuijian_view;
        skeletonBuilder.shimmer = false;
        skeletonScreen = skeletonBuilder.show();
    }

    /**
     * Each tap on sel_layout builds a new action sheet and stores it in moreDialog so every item
     * can cancel it. close_layout only posts "disable_finish" and does not finish this screen
     * itself.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.sel_layout) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // Restarting at page 1 makes the reply replace the list through setNewData
                    // instead of appending to it.
                    pageNum = 1;
                    if (goodsSource.equals("1")) {
                        loadTaobaoGoodsList();
                    } else if (goodsSource.equals("2")) {
                        loadJdGoodsList();
                    } else if (goodsSource.equals("3")) {
                        loadPddGoodsList();
                    }
                    moreDialog.cancel();
                }
            })
                    .addItem("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post("main");
                            moreDialog.cancel();
                        }
                    })
                    .addItem("退出商城", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post("disable_finish");
                            moreDialog.cancel();
                        }
                    });
            builder.showTitle = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.cancel();
                }
            };
            builder.cancelButton.onClickListener = listener;
            // moreDialog is assigned before show, and the item listeners read it only when
            // clicked, so they cancel this sheet.
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }

    /**
     * Order matters here: initViews must fill goodsSource and the adapter, and showEmptyView must
     * build emptyView, before the first request is sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_recommend_layout);
        // Once the shared stack holds more than four entries, the oldest, at index 0, is finished.
        // Example: adding a fifth entry makes the size 5, so entry 0 is finished.
        AppConfig.activityStack.add(this);
        if (AppConfig.activityStack.size() > 4) {
            AppConfig.activityStack.get(0).finish();
        }
        initViews();
        showEmptyView();
        if (goodsSource.equals("1")) {
            loadTaobaoGoodsList();
        } else if (goodsSource.equals("2")) {
            loadJdGoodsList();
        } else if (goodsSource.equals("3")) {
            loadPddGoodsList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing itself on destroy keeps this activity from staying in the shared stack after it
        // is gone.
        AppConfig.activityStack.remove(this);
    }

    /**
     * Same as loadTaobaoGoodsList, but the product is sent under "id", the
     * getJdSimilarRecommendList request is used, and the reply goes to a GuessLikeRefreshCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadJdGoodsList() {
        params.clear();
        params.put("page", pageNum + "");
        params.put("size", pageSize + "");
        params.put("id", goodsId + "");
        addCommonParams();
        showLoading();
        GuessLikePresenter guessLikePresenter = (GuessLikePresenter) presenter;
        guessLikePresenter.apiService.getJdSimilarRecommendList(params).enqueue(new GuessLikeRefreshCallback(guessLikePresenter));
    }

    /**
     * Same as loadJdGoodsList, but it uses the getPddSimilarRecommendList request and a
     * GuessLikeMoreCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadPddGoodsList() {
        params.clear();
        params.put("page", pageNum + "");
        params.put("size", pageSize + "");
        params.put("id", goodsId + "");
        addCommonParams();
        showLoading();
        GuessLikePresenter guessLikePresenter = (GuessLikePresenter) presenter;
        guessLikePresenter.apiService.getPddSimilarRecommendList(params).enqueue(new GuessLikeMoreCallback(guessLikePresenter));
    }
}
