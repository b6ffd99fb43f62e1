/*
 * A brand screen for one category: a pull-to-refresh, paged list of brands with their goods, under
 * a header strip of brand items whose horizontal scroll drives a seek bar. onCreateView inflates
 * both layouts, reads catId and wires everything in initViews. lazyLoad enqueues the brand-info
 * request and then the first goods page through loadData. showBigBrandInfo fills the header, and
 * showBigBrandGoods replaces or extends the list. The page and showLoading fields are shared: a
 * refresh resets page to 1, load-more advances it, and showBigBrandGoods reads it to choose
 * between replacing and appending.
 */
package app.ui.bigbrand;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.mvp.BigBrandGoodsCallback;
import app.mvp.BigBrandInfoCallback;
import app.mvp.BigBrandPresenter;
import app.mvp.BigBrandView;
import app.startup.AppLinkUtil;
import app.startup.LayoutManagerFactory;
import app.ui.adapter.BigBrandHeadAdapter;
import app.ui.adapter.BrandListAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.LazyLoadFragment;
import app.widget.base.BaseItemAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import com.dorrivik.ymsh.model.BigBrandInfoListData;
import com.dorrivik.ymsh.ui.activity.bigbrandselection.BigBrandDetailActivity;
import com.dorrivik.ymsh.views.PtrClassicRefreshLayout;
import com.dorrivik.ymsh.views.StrongerHorizontalScrollView;

import java.util.ArrayList;

public class BigBrandFragment extends LazyLoadFragment implements BigBrandView, BaseItemAdapter.OnItemClickListener,
        BaseItemAdapter.LoadMoreListener, PtrHandler {

    /**
     * Starts true so the first load shows the loading indicator; refresh and load-more set it
     * false, and nothing shown sets it back.
     */
    public boolean showLoading = true;
    /**
     * One-based page number sent as "page"; when it is 1, a reply replaces the list instead of
     * being appended.
     */
    public int page = 1;
    /**
     * Sent as "size" and compared with each reply's record count to tell whether another page may
     * exist.
     */
    public int pageSize = 10;
    /**
     * Stays null when the fragment has no arguments; it is sent with both the brand-info and goods
     * requests.
     */
    public String catId;
    public RecyclerView brandRecycler;
    public PtrClassicRefreshLayout refreshLayout;
    public BrandListAdapter adapter;
    public LinearLayout headLayout;
    public SeekBar headSeekBar;
    public RecyclerView headRecycler;
    public StrongerHorizontalScrollView contentScrollView;
    /**
     * Inflated on its own and added as the list adapter's header, so the brand strip scrolls with
     * the list.
     */
    public View headView;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2022_fragment_bigbrand, null);
        // initViews looks up its children, so this must be inflated before initViews runs.
        headView = View.inflate(getActivity(), R.layout.ymsh_2022_bigbrand_fragment_headview,
                null);
        refreshLayout = view.findViewById(R.id.load_more_ptr_frame);
        brandRecycler = view.findViewById(R.id.fragment_bbrand_recycler);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catId = bundle.getString("catId");
        }
        // Runs after refreshLayout, brandRecycler and headView are assigned, because initViews
        // uses all three.
        initViews();
        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BigBrandPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void lazyLoad() {
        // The shared params map is filled for the brand-info request, which is enqueued before
        // loadData clears and refills the map for the goods request.
        params.clear();
        params.put("catId", catId);
        addCommonParams();
        BigBrandPresenter presenter = (BigBrandPresenter) getPresenter();
        presenter.apiService.getBrandInfoList(params).enqueue(new BigBrandInfoCallback(presenter));
        loadData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadData() {
        if (showLoading) {
            showLoading();
        }
        params.clear();
        params.put("catId", catId);
        params.put("page", page + "");
        params.put("size", pageSize + "");
        addCommonParams();
        BigBrandPresenter presenter = (BigBrandPresenter) getPresenter();
        presenter.apiService.getBrandAndGoodsList(params).enqueue(new BigBrandGoodsCallback(presenter));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initViews() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels sizes the header items and is passed on to the list adapter.
        screenWidth = dm.widthPixels;
        headLayout = headView.findViewById(R.id.bigbrand_head_layout);
        headSeekBar = headView.findViewById(R.id.slide_seek);
        headRecycler = headView.findViewById(R.id.bigbrand_head_recycler);
        contentScrollView = headView.findViewById(R.id.brand_content_layout_hs);
        headRecycler.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), true));
        headRecycler.setNestedScrollingEnabled(false);
        brandRecycler.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), false));
        adapter = new BrandListAdapter(getActivity(), screenWidth);
        // Adding the header before setAdapter makes the header the list's first row.
        adapter.addHeaderView(headView);
        brandRecycler.setAdapter(adapter);
        brandRecycler.setNestedScrollingEnabled(false);
        adapter.setPreLoadNumber(5);
        adapter.onItemClickListener = this;
        adapter.setOnLoadMoreListener(this, brandRecycler);
        adapter.disableLoadMoreIfNotFullPage();

        refreshHeader.setTextColor(0xffffffff);
        refreshLayout.setLoadingMinTime(700);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshLayout.setHasHead(true);
        // The refresh layout asks this fragment through checkCanDoRefresh whether a pull may
        // start, and calls onRefreshBegin when it does.
        refreshLayout.setPtrHandler(this);
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMore() {
        showLoading = false;
        // The next page is requested; showBigBrandGoods appends it because page is now above 1.
        page = page + 1;
        loadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when AppUtils.canPullDown accepts the list's current
        // scroll state.
        return AppUtils.canPullDown(brandRecycler);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The page is reset before loading so the reply replaces the list instead of appending to
        // it.
        page = 1;
        showLoading = false;
        loadData();
    }

    @Override
    public void showBigBrandInfo(BigBrandInfoListData listData) {
        // Kept final so the click and scroll listeners below can read the same list that the
        // header adapter shows.
        final ArrayList<BigBrandInfoListData.DataBean> records = (ArrayList) listData.getData();
        if (records.size() > 0) {
            headLayout.setVisibility(View.VISIBLE);
            // Each header item is (screenWidth − dp_20 in px) / 5 wide, so five fit across; for
            // example, 1080 px with dp_20 at 60 px gives (1080 − 60) / 5 = 204 px.
            BaseItemAdapter adapter = new BigBrandHeadAdapter(getActivity(),
                    (screenWidth - AppLinkUtil.getDimenPx(getActivity(), R.dimen.dp_20)) / 5);
            headRecycler.setAdapter(adapter);
            adapter.addData(records);
            adapter.onItemClickListener = new BaseItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                    // The position indexes records, the same list handed to the header adapter,
                    // and that record's brand id is passed to the detail screen.
                    startActivity(new Intent(getActivity(), BigBrandDetailActivity.class)
                            .putExtra("id", records.get(position).getBrandId()));
                }
            };
            // Zero padding and thumb offset let progress 0 and max sit at the track's ends.
            headSeekBar.setPadding(0, 0, 0, 0);
            headSeekBar.setThumbOffset(0);
            contentScrollView.setScrollViewListener(new StrongerHorizontalScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(StrongerHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                    int curWidth = scrollView.getWidth();
                    // The strip's content width is item width × count; with 204 px items and 8
                    // brands that is 1632 px.
                    int scrollWidth = (screenWidth - AppLinkUtil.getDimenPx(getActivity(), R.dimen.dp_20)) / 5 * records.size();  //滚动测量的长度
                    int scrollX = scrollView.getScrollX();  //已经滚动得到的x的距离
                    // Max is recomputed on each scroll; with 1632 px of content in a 1080 px view
                    // it is 552, so progress equals scrollX in pixels.
                    headSeekBar.setMax(scrollWidth - curWidth);
                    // At the left edge the bar is pinned to 0; for any other x the progress
                    // follows the view's current scrollX.
                    if (x == 0) {
                        headSeekBar.setProgress(0);
                    } else if (x > 0) {
                        headSeekBar.setProgress(scrollX);
                    } else if (x < 0) {
                        headSeekBar.setProgress(scrollX);
                    }
                }
            });
        } else {
            // With no brands, the header row is hidden instead of showing an empty strip.
            headLayout.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showBigBrandGoods(BigBrandGoodsListData listData) {
        dismissLoading();
        // A refused request's reply carries no records: the list stays as it is.
        if (listData.getData() == null || listData.getData().getRecords() == null) {
            refreshLayout.refreshComplete();
            return;
        }
        ArrayList<BigBrandGoodsListData.DataBean.RecordsBean> sourceRecords = (ArrayList) listData.getData().getRecords();
        // Entered when the page has records, or when it is the first page even if empty, so a
        // refresh to an empty result clears the old list.
        if (sourceRecords.size() > 0 || page == 1) {
            if (page > 1) {
                adapter.addData(sourceRecords);
            } else {
                adapter.setNewData(sourceRecords);
            }
            // A full page keeps load-more active; a short one ends it. For example, 7 records
            // against pageSize 10 calls loadMoreEnd.
            if (sourceRecords.size() >= pageSize) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty later page ends load-more (an empty first page has replaced the list above).
            adapter.loadMoreEnd();
        }
        // The pull-to-refresh animation is finished whether the reply replaced, extended or left
        // the list.
        refreshLayout.refreshComplete();
    }
}
