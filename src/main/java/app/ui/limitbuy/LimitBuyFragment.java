/*
 * A flash-sale goods list for one start time, paged and opened lazily. onCreateView reads
 * limitTime and sorts it into adapterType: already started, later today, or tomorrow and after. It
 * then builds the list adapter with that type. lazyLoad, load-more and refresh all go through
 * loadData with the shared page number. onLimitBuyGoods fills or extends the list by response
 * code, posts a DisableData event for some codes, and otherwise shows the error message. A tap
 * opens the goods screen unless the item is sold out.
 */
package app.ui.limitbuy;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mvp.LimitBuyCallback;
import app.mvp.LimitBuyPresenter;
import app.mvp.LimitBuyView;
import app.startup.AppLinkUtil;
import app.startup.LayoutManagerFactory;
import app.ui.adapter.LimitBuyAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.LazyLoadFragment;
import app.widget.base.BaseItemAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.LimitBuyGoodsListData;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class LimitBuyFragment extends LazyLoadFragment implements LimitBuyView, BaseItemAdapter.OnItemClickListener,
        BaseItemAdapter.LoadMoreListener, PtrHandler {

    public RecyclerView limitRecycler;
    /**
     * Start time in "yyyy-MM-dd HH:mm", read from the "limitTime" argument and sent as
     * "couponStart"; it becomes null if the arguments lack that key.
     */
    public String limitTime = "";
    public LimitBuyAdapter adapter;
    public int page = 1;
    public int pageSize = 10;
    public int adapterType;  // 0 已开始，1 今天稍后开始，2 明天及以后开始

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2022_fragment_limit, null);
        limitRecycler = view.findViewById(R.id.fragment_limit_recycler);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("currPos");
            limitTime = bundle.getString("limitTime");
        }
        limitRecycler.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), false));
        // Start and now are compared at minute precision, so a start equal to the current minute
        // counts as started (type 0).
        if (AppLinkUtil.parseTime(limitTime, "yyyy-MM-dd HH:mm") > AppLinkUtil.parseTime(AppLinkUtil.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
            long nextTime = AppLinkUtil.parseTime(limitTime, "yyyy-MM-dd HH:mm");
            SimpleDateFormat formatFirst = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendarFirst = Calendar.getInstance();
            calendarFirst.add(Calendar.DATE, 1);
            // Tomorrow's date is formatted without a time and parsed back, giving tomorrow at
            // 00:00. A start of today 20:00 seen at 15:00 gives type 1, and tomorrow 09:00 gives
            // type 2.
            if (nextTime >= AppLinkUtil.parseTime(formatFirst.format(calendarFirst.getTime()), "yyyy-MM-dd")) {
                adapterType = 2;
            } else {
                adapterType = 1;
            }
        } else {
            adapterType = 0;
        }
        adapter = new LimitBuyAdapter(getActivity(), adapterType);
        limitRecycler.setAdapter(adapter);
        adapter.setPreLoadNumber(5);
        adapter.onItemClickListener = this;
        adapter.setOnLoadMoreListener(this, limitRecycler);
        adapter.disableLoadMoreIfNotFullPage();
        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new LimitBuyPresenter(this);
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    public final void loadData() {
        // The loading indicator is shown for every request, including load-more and refresh.
        showLoading();
        params.clear();
        params.put("couponStart", limitTime);
        params.put("page", page + "");
        params.put("size", pageSize + "");
        addCommonParams();
        LimitBuyPresenter presenter = (LimitBuyPresenter) getPresenter();
        presenter.apiService.shopFlashSale(params).enqueue(new LimitBuyCallback(presenter));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return AppUtils.canPullDown(limitRecycler);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to page 1 makes onLimitBuyGoods replace the list with the reply.
        page = 1;
        loadData();
    }

    @Override
    public void onLimitBuyGoods(LimitBuyGoodsListData listData) {
        dismissLoading();
        LimitBuyGoodsListData.DataBean pageSource = listData.getData();
        int responseCode = listData.getCode();
        // Records are used only when the reply has data and code 101.
        if (pageSource != null && responseCode == 101) {
            ArrayList<LimitBuyGoodsListData.DataBean.RecordsBean> sourceRecords = (ArrayList) pageSource.getRecords();
            // A null or empty record list ends load-more and leaves the current list as it is,
            // even on page 1.
            if (sourceRecords != null && sourceRecords.size() > 0) {
                if (page > 1) {
                    adapter.addData(sourceRecords);
                } else {
                    adapter.setNewData(sourceRecords);
                }
                // A full page of pageSize records keeps load-more active; fewer end it.
                if (sourceRecords.size() >= pageSize) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        } else if (responseCode == 121 || responseCode == 122 || responseCode == 123) {
            // Codes 121–123 post a DisableData event carrying the message and leave page and list
            // unchanged.
            EventBus.getDefault().post(new DisableData(listData.getMsg()));
        } else {
            // A refused next page is asked for again when the list's end is shown next.
            if (page > 1) {
                page = page - 1;
                adapter.loadMoreComplete();
            }
            // Concatenating with "" turns a null message into the text "null".
            showError("" + listData.getMsg());
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // The item is read from the adapter's data at the tapped position and cast to the
        // flash-sale record type.
        LimitBuyGoodsListData.DataBean.RecordsBean dataBean = (LimitBuyGoodsListData.DataBean.RecordsBean) adapter.data.get(position);
        // Sold out when the progress text equals couponCount as text, for example "50" and 50; a
        // message is then shown instead of opening the goods screen.
        if (dataBean.getProgress().equals(dataBean.getCouponCount() + "")) {
            showError("商品已抢光");
        } else {
            Intent intent = new Intent(getActivity(), CommodityActivity290.class);
            intent.putExtra("tbGoodsId", dataBean.getTbGoodsId());
            intent.putExtra("thirdSource", dataBean.getThirdSource());
            intent.putExtra("goodsSource", dataBean.getGoodsSource());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading; onLimitBuyGoods undoes this if the reply is
        // refused.
        page = page + 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
