/*
 * Shows a two-column staggered grid of goods that is fetched one page at a time. onCreateView
 * builds the list and its empty views, and it fetches page 1 at once only when initialized is
 * already true. requestGoods sends the current pageNumber and pageSize through the presenter's
 * apiService. showGuessLikeItems applies each page response to the adapter. pageNumber and hasMore
 * are shared by onLoadMore, requestGoods and showGuessLikeItems, so scrolling to the end asks for
 * at most one next page at a time.
 */
package app.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mvp.GuessLikeListCallback;
import app.mvp.GuessLikeItemsPresenter;
import app.mvp.GuessLikeItemsView;
import app.startup.AppLinkUtil;
import app.ui.adapter.GuessLikeAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuessLikeFragment extends PresenterFragment implements View.OnClickListener, GuessLikeItemsView,
        BaseItemAdapter.LoadMoreListener {
    public GuessLikeAdapter guessAdapter;
    public RecyclerView recyclerView;
    /**
     * One-based page sent as "page". onLoadMore raises it before the request, and a failed later
     * page lowers it again: if page 3 fails, it goes back to 2 and the next scroll asks for 3
     * again.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * Gates onLoadMore so that only one next-page request runs at a time. A non-empty response
     * sets it back to true, and so does a next page the server refuses.
     */
    public boolean hasMore = true;
    public View noPermissionView;
    public View emptyView;
    public String keyword = "";
    public String categoryId = "";

    public String sortType = "";
    public boolean initialized = false;
    public boolean loadOnResume = false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showGuessLikeItems(GuessLikeGoodsListBean bean) {
        dismissLoading();
        GuessLikeGoodsListBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> records = data.getRecords();
            if (records != null) {
                if (records.size() > 0) {
                    // A later page is appended; page 1 replaces whatever the list held.
                    if (pageNumber > 1) {
                        guessAdapter.addData(records);
                    } else {
                        guessAdapter.setNewData(records);
                    }
                    hasMore = true;
                    guessAdapter.loadMoreComplete();
                } else {
                    // An empty page stops onLoadMore from asking again. On page 1 the empty list
                    // also replaces the old items.
                    hasMore = false;
                    if (pageNumber == 1) {
                        guessAdapter.setNewData(records);
                    }
                    guessAdapter.loadMoreEnd();
                }
                // Set after every response whose records list is non-null, whether or not it had
                // items.
                guessAdapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            // These codes post a DisableData event carrying the message, and pageNumber and the
            // adapter are left as they were.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            if (pageNumber > 1) {
                pageNumber--;
                hasMore = true;
                guessAdapter.loadMoreComplete();
            }
            // Adding "" turns a null message into the text "null" instead of passing null.
            showToast( bean.getMsg()+ "");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMore() {
        // Clearing hasMore before the request stops a second scroll event from asking for the same
        // next page.
        if (hasMore) {
            hasMore = false;
            pageNumber++;
            requestGoods();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new GuessLikeItemsPresenter(this);
    }

    public void initRecycler() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        guessAdapter = new GuessLikeAdapter(R.layout.ymsh_2021_pubu_item, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(guessAdapter);
        guessAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GuessLikeFragment.this.recyclerView.getLayoutManager();

            }
        });
    }


    public final void initNoPermissionView() {
        // The view is inflated without a parent, which drops its root layout params, so full-size
        // params are set by hand.
        noPermissionView = getLayoutInflater().inflate(R.layout.ymsh_2022_view_empty_nopddauth, null);
        noPermissionView.findViewById(R.id.go_main)
                .setOnClickListener(this);
        noPermissionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void initEmptyView() {
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        View rl_bg = emptyView.findViewById(R.id.nodata_layout);
        TextView tv_emptyTxt = emptyView.findViewById(R.id.empty_txt);
        rl_bg.setBackgroundResource(R.color.Transparent00000000);
        tv_emptyTxt.setText("没有相关商品");
        tv_emptyTxt.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.go_main) {
            throw null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and the adapter are built before any request, because showGuessLikeItems writes to
        // guessAdapter and emptyView.
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_guess_you_like, null);
        recyclerView = rootView.findViewById(R.id.fragment_four_one_list);
        initRecycler();
        initNoPermissionView();
        initEmptyView();
        if (initialized) {
            requestGoods();
            loadOnResume = true;
        }
        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void requestGoods() {
        showLoading();
        // params is a shared map, so it is cleared first to keep keys from an earlier request out
        // of this one. Common keys are added after the page keys.
        params.clear();
        params.put("page", pageNumber + "");
        params.put("size", pageSize + "");
        String deviceValue = AppLinkUtil.getDeviceValue(getActivity());
        params.put("deviceType", "UTDID");
        params.put("deviceValue", deviceValue);
        params.put("deviceEncrypt", "");
        addCommonParams();
        // The cast holds because createPresenter returns a GuessLikeItemsPresenter.
        GuessLikeItemsPresenter presenter = (GuessLikeItemsPresenter) getPresenter();
        presenter.apiService.getGuessLikeGoodsList(params).enqueue(new GuessLikeListCallback(presenter));
    }
}
