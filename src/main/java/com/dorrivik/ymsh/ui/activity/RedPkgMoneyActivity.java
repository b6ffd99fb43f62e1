/*
 * Loads red packet records in pages through RedPacketRecordPresenter's pagingRedPacketRecord
 * request and shows them in a vertical list titled 红包金额. onCreate wires the views, sizes the
 * status bar, builds the recycler and skeleton, inflates the empty view, and then requests page 1.
 * onLoadMore and the menu's refresh change pageNum and call loadRecords again. onRedPacketRecords
 * replaces, appends or ends the list by pageNum, passes codes 121 to 123 on as a DisableData
 * event, and for other codes steps a failed later page back and shows the message.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import app.ui.adapter.IntegralRecordAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.RedPacketRecordCallback;
import app.mvp.RedPacketRecordPresenter;
import app.mvp.RedPacketRecordView;
import app.widget.ActionSheetDialog;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包金额
 */
public class RedPkgMoneyActivity extends BaseAuthActivity implements View.OnClickListener, RedPacketRecordView,
        BaseItemAdapter.LoadMoreListener {

    public TextView titleText;//标题
    public RecyclerView recyclerView;
    public IntegralRecordAdapter adapter;
    public View emptyView;
    /**
     * Status bar placeholder: hidden below Lollipop, and given AppConfig.statusBarHeight when that
     * is positive.
     */
    public View barView;

    /**
     * One-based page sent as "page". onLoadMore raises it, refresh resets it to 1, and a failed
     * reply for a page above 1 lowers it.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public SkeletonScreen skeletonScreen;
    public FrameLayout skeletonContainer;
    public ActionSheetDialog moreDialog;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRedPacketRecords(PagingRedPacketRecordBean bean) {
        dismissLoading();
        PagingRedPacketRecordBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();
        if (dataBean != null && code == 101) {
            skeletonScreen.hide();

            List<PagingRedPacketRecordBean.DataBean.RecordsBean> records = dataBean.getRecords();
            if (null != records) {
                if (records.size() > 0) {
                    if (pageNum > 1) {
                        adapter.addData(records);
                    } else {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreComplete();
                } else {
                    // Load-more is ended first. On page 1 the list is then replaced with the empty
                    // list, so the empty view set below can show.
                    adapter.loadMoreEnd();
                    if (pageNum == 1) {
                        adapter.setNewData(records);
                    }
                }
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            // Codes 121 to 123 skip the list and pass the message on as a DisableData event;
            // pageNum and the skeleton stay as they are.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            // A refused next page steps the page count back and lets load-more ask for it again.
            if (pageNum > 1) {
                pageNum -= 1;
                adapter.loadMoreComplete();
            }
            // A null message is shown as the text "null", and any exception from the toast is
            // ignored.
            String title = "" + bean.getMsg();
            try {
                AppUtils.showToast(this, title);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called through the listener set in initRecycler. The page is raised first so loadRecords
     * requests the next one.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMore() {
        pageNum += 1;
        loadRecords();
    }

    /**
     * Runs on the main thread for every String event; only "main" finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if (event.equals("main")) {
            finish();
        }
    }

    /**
     * loadRecords casts this presenter to RedPacketRecordPresenter to reach its apiService.
     */
    @Override
    public BasePresenter createPresenter() {
        return new RedPacketRecordPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadRecords() {
        // params is shared, so old keys are cleared. Page and size are sent with the common
        // parameters; for example, the first load-more sends page=2 and size=10.
        params.clear();
        params.put("page", pageNum + "");
        params.put("size", pageSize + "");
        addCommonParams();
        showLoading();
        RedPacketRecordPresenter recordPresenter = (RedPacketRecordPresenter) presenter;
        // The reply goes to a RedPacketRecordCallback built on the same presenter.
        recordPresenter.apiService.pagingRedPacketRecord(params).enqueue(new RedPacketRecordCallback(recordPresenter));
    }

    /**
     * Needs recyclerView and skeletonContainer, which onCreate looks up first. The adapter starts
     * with no data, and disableLoadMoreIfNotFullPage is called only after the load-more listener
     * is registered.
     */
    public final void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new IntegralRecordAdapter(R.layout.ymsh_2021_my_integral_item, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();

        ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(skeletonContainer);
        skeletonBuilder.layoutRes = R.layout.ymsh_2021_sekeleton_my_integral_view;
        skeletonBuilder.shimmer = false;
        skeletonScreen = skeletonBuilder.show();
    }

    /**
     * Only builds and styles the view; onRedPacketRecords attaches it through
     * adapter.setEmptyView.
     */
    public final void initEmptyView() {
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        TextView empty_tv = emptyView.findViewById(R.id.empty_txt);
        empty_tv.setText("暂无数据");
        empty_tv.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
    }

    /**
     * Each tap on sel_layout builds a new sheet stored in moreDialog so its items can cancel it.
     * close_layout only posts "disable_finish".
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
                    // Restarting at page 1 makes the reply replace the list instead of appending
                    // to it.
                    pageNum = 1;
                    loadRecords();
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
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }

    /**
     * Views are looked up first because initRecycler uses them, and the empty view is built before
     * loadRecords so the reply handler can attach it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_with_drawal_record);
        titleText = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recycler_view);
        skeletonContainer = findViewById(R.id.skeleton_list_layout);
        titleText.setText("红包金额");

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        barView = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        //设置statusBar高度
        if (AppConfig.statusBarHeight > 0) {
            // The cast assumes the bar's parent in this layout is a RelativeLayout. A height of
            // zero or less keeps the layout's own height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    barView.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(params);
        }
        initRecycler();
        initEmptyView();
        loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
