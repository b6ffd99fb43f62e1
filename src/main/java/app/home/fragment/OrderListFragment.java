/*
 * Lists one platform's orders for one status tab, one page at a time, with pull-to-refresh and a
 * skeleton placeholder. newInstance stores the platform and the tab index as arguments, and
 * onCreateView reads them. The full setup (initialized, skeleton, adapter, refresh header) runs
 * either in onCreateView when loadOnCreate is set or later in lazyInit, and initialized makes it
 * happen once. Each load goes through requestOrders, which also reads static dates and a keyword
 * from AllPlatformOrderActivity, and onOrderList applies the response. EventBus events reload from
 * page 1: OrderSelectTime does so whenever the tab is set up, and OrderRefresh does so only in
 * search mode.
 */
package app.home.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.mvp.OrderListCallback;
import app.mvp.OrderListPresenter;
import app.mvp.OrderListView;
import app.startup.LayoutManagerFactory;
import app.ui.adapter.OrderListAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.OrderRefresh;
import com.dorrivik.ymsh.model.OrderSelectTime;
import com.dorrivik.ymsh.model.PagingOrderListBean;
import com.dorrivik.ymsh.ui.activity.AllPlatformOrderActivity;

import app.util.AppUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public class OrderListFragment extends PresenterFragment implements View.OnClickListener, OrderListView,
        BaseItemAdapter.LoadMoreListener, PtrHandler {
    /**
     * Reset to 1 by showSkeleton and pull-to-refresh, raised by onLoadMore, and lowered again when
     * a later page fails.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    public RecyclerView recyclerView;
    public View emptyView;
    public OrderListAdapter orderAdapter;
    /**
     * Tab index 0 to 4 from the "number" argument; requestOrders turns it into the "status" value.
     */
    public int statusFilter;
    public View rootView;
    public FrameLayout skeletonLayout;
    public SkeletonScreen skeletonScreen;
    public PtrClassicFrameLayout refreshLayout;
    public String platform;
    public boolean initialized = false;
    /**
     * Set from outside before the view is built. It picks the search empty view, drops the date
     * range from requests, and lets OrderRefresh reload the list.
     */
    public boolean searchMode = false;
    public boolean loadOnCreate = false;

    /**
     * The keys "number" and "platForm" must match, letter case included, the ones read back in
     * onCreateView.
     */
    public static OrderListFragment newInstance(String platform, int number) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("number", number);
        args.putString("platForm", platform);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        requestOrders();
    }

    @Override
    public BasePresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(OrderSelectTime orderSelectTime) {
        if (initialized) {
            showSkeleton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(OrderRefresh orderRefresh) {
        if (initialized && searchMode) {
            showSkeleton();
        }
    }

    //切换导航条时调用
    public void lazyInit() {
        // Also sets initialized, so a later call, or a call after the loadOnCreate path has run,
        // does nothing.
        if (!initialized) {
            initialized = true;
            showSkeleton();
            initEmptyAndAdapter();
            initRefreshLayout();
        }
    }

    /**
     * In search mode the empty view shows a message. Otherwise it shows a button that onClick
     * handles.
     */
    public final void initEmptyAndAdapter() {
        if (searchMode) {
            emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
            TextView tv_emptyTxt = emptyView.findViewById(R.id.empty_txt);
            tv_emptyTxt.setText("找不到该订单");
            tv_emptyTxt.setTextColor(getActivity().getResources().getColor(R.color.ymsh_2021_color_666666));
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty, null);
            TextView tv_go = emptyView.findViewById(R.id.refresh_btn);
            tv_go.setVisibility(View.VISIBLE);
            tv_go.setText("来去下单");
            tv_go.setOnClickListener(this);
        }
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), false));
        orderAdapter = new OrderListAdapter(getActivity(), statusFilter, platform, true);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setPreLoadNumber(5);
        orderAdapter.setOnLoadMoreListener(this, recyclerView);
        orderAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Each call builds and shows a new skeleton over skeletonLayout and replaces the stored
     * reference. Only a successful response hides it. The list is then reloaded from page 1.
     */
    public final void showSkeleton() {
        ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(skeletonLayout);
        skeletonBuilder.layoutRes = R.layout.ymsh_2021_sekeleton_order_view;
        skeletonBuilder.shimmer = false;
        skeletonScreen = skeletonBuilder.show();
        pageNumber = 1;
        requestOrders();
    }

    //网络请求
    public final void requestOrders() {
        params.clear();
        params.put("orderType", platform + "");
        // The date range is sent only outside search mode, while the keyword is always sent.
        if (!searchMode) {
            params.put("startOrderDate", AllPlatformOrderActivity.startTime);
            params.put("endOrderDate", AllPlatformOrderActivity.endTime);
        }
        params.put("userId", "1");
        // Index 0 sends no status, so all orders come back. Indexes 1 to 3 send their own number,
        // and index 4 sends "0".
        switch (statusFilter) {
            case 0:
                break;
            case 1:
                params.put("status", "1");//已付款
                break;
            case 2:
                params.put("status", "2");//已收货
                break;
            case 3:
                params.put("status", "3");//已结算
                break;
            case 4:
                params.put("status", "0");//已失效
                break;
        }
        params.put("keyword", AllPlatformOrderActivity.currentFilter);
        params.put("page", pageNumber + "");
        params.put("size", pageSize + "");
        addCommonParams();
        OrderListPresenter presenter = (OrderListPresenter) getPresenter();
        presenter.apiService.pagingOrderList(params).enqueue(new OrderListCallback(presenter));
    }

    public final void initRefreshLayout() {
        // refreshHeader is inherited. It serves both as the header view and as the UI handler that
        // follows the pull.
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        refreshLayout.setLoadingMinTime(700);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshHeader.setBackgroundColor(Color.parseColor("#f2f2f2"));
        refreshHeader.setTextColor(Color.parseColor("#000000"));
        refreshLayout.setPtrHandler(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when AppUtils.canPullDown allows it for the list.
        return AppUtils.canPullDown(recyclerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads from page 1, and a successful response replaces the list instead of
        // appending to it.
        pageNumber = 1;
        requestOrders();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onOrderList(PagingOrderListBean bean) {
        PagingOrderListBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Only code 101 with non-null data is a success. Any other outcome leaves the skeleton as
        // it was; an error code also ends the refresh and takes back the page it advanced to.
        if (data != null && code == 101) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            refreshLayout.refreshComplete();
            if (data.getRecords() != null) {
                if (data.getRecords().size() > 0) {
                    // A short page ends paging. With pageSize 10, a page of 7 orders is shown and
                    // loadMoreEnd is called. A full page of 10 calls loadMoreComplete, and if the
                    // next page comes back empty, the empty branch then ends paging.
                    if (data.getRecords().size() < pageSize) {
                        if (pageNumber > 1) {
                            orderAdapter.addData(data.getRecords());
                        } else {
                            orderAdapter.setNewData(data.getRecords());
                        }
                        orderAdapter.loadMoreEnd();
                    } else {
                        if (pageNumber > 1) {
                            orderAdapter.addData(data.getRecords());
                        } else {
                            orderAdapter.setNewData(data.getRecords());
                        }
                        orderAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty page 1 clears the list and shows emptyView. An empty later page
                    // only ends paging and keeps pageNumber where it is.
                    orderAdapter.loadMoreEnd();
                    if (pageNumber == 1) {
                        orderAdapter.setNewData(null);
                        orderAdapter.setEmptyView(emptyView);
                    }
                }
            }
        } else if (code == 121 || code == 122 || code == 123) {
            // These codes post a DisableData event with the message and leave the skeleton, the
            // refresh state and the page as they are.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            refreshLayout.refreshComplete();
            if (pageNumber > 1) {
                pageNumber--;
                orderAdapter.loadMoreComplete();
            }
            showToast( bean.getMsg()+ "");
        }
    }

    @Override
    public void onClick(View view) {
        // The empty-view button finishes the host activity and posts the string "main" on the
        // default EventBus.
        if (view.getId() == R.id.refresh_btn) {
            requireActivity().finish();
            EventBus.getDefault().post("main");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ymsh_2021_fragment_order_my_fragment, null);
        // Registered here and unregistered in onDestroy, so the EventBus handlers run only between
        // those two calls.
        EventBus.getDefault().register(this);
        skeletonLayout = rootView.findViewById(R.id.skeleton_list_layout);
        refreshLayout = rootView.findViewById(R.id.load_more_ptr_frame);
        recyclerView = rootView.findViewById(R.id.fragment_order_my_fragment_recycler);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusFilter = bundle.getInt("number");
            platform = bundle.getString("platForm");
        }
        // Runs the same setup as lazyInit and sets initialized, so a later lazyInit does nothing.
        if (loadOnCreate) {
            initialized = true;
            showSkeleton();
            initEmptyAndAdapter();
            initRefreshLayout();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
