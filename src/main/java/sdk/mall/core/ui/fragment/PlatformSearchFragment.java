/*
 * Runs one platform's goods search as a paged list with a three-way sort. search starts a keyword,
 * while a sort tap or a load-more changes sortBy or page. Each path goes through loadPage, which
 * rebuilds params, shows the loading indicator and calls the subclass's requestGoods. The reply
 * reaches showResult, which closes the indicator and either replaces or extends the list depending
 * on page.
 */
package sdk.mall.core.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.SearchGoodsBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.startup.LayoutManagerFactory;
import app.ui.adapter.SearchGoodsAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

/**
 * One platform's tab of the goods search: the results for the keyword, one page of pageSize rows
 * at a time, in the order of the sort bar (综合, 销量, 价格 from low to high). The activity clears
 * loaded before it searches a new keyword; a search while loaded is ignored.
 */
public abstract class PlatformSearchFragment<P extends BasePresenter> extends PresenterFragment<P>
        implements View.OnClickListener, BaseItemAdapter.LoadMoreListener {

    /**
     * Set by the first accepted search; while true, later search calls return without loading.
     */
    public boolean loaded = false;
    public String keyword = "";
    public int page = 1;
    public int pageSize = 10;
    /**
     * 0 综合, 1 销量, 2 价格.
     */
    public int sortBy = 0;
    public RecyclerView recyclerView;
    public SearchGoodsAdapter adapter;
    public View emptyView;
    /**
     * Order matches sortBy: index 0, 1 and 2 for the three sort headers.
     */
    public TextView[] sortViews;

    /**
     * Sends params (keyword, page, size, sort, common parameters) to this platform's search.
     */
    public abstract void requestGoods();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_fragment_platform_search, container, false);
        sortViews = new TextView[]{view.findViewById(R.id.platform_sort_all),
                view.findViewById(R.id.platform_sort_sales), view.findViewById(R.id.platform_sort_price)};
        for (TextView sortView : sortViews) {
            sortView.setOnClickListener(this);
        }
        recyclerView = view.findViewById(R.id.platform_recycler);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), false));
        adapter = new SearchGoodsAdapter(R.layout.ymsh_2021_adapter_four_fragment, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        emptyView = inflater.inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("暂无商品");
        return view;
    }

    public void search(String word) {
        // Calls before the views exist are dropped.
        if (recyclerView == null || loaded) {
            return;
        }
        loaded = true;
        keyword = word;
        page = 1;
        loadPage();
    }

    public void loadPage() {
        params.clear();
        params.put("keyword", keyword);
        params.put("page", page + "");
        params.put("size", pageSize + "");
        params.put("sortBy", sortBy + "");
        // Only the price sort adds orderType=1; the other sorts send no orderType at all.
        if (sortBy == 2) {
            params.put("orderType", "1");
        }
        addCommonParams();
        // Paired with dismissLoading in showResult and showError, so the reply to each request
        // closes the indicator.
        showLoading();
        requestGoods();
    }

    @Override
    public void onClick(View v) {
        // Picks sortBy by the tapped view's index and recolours all three, e.g. a tap on the price
        // header sets sortBy 2 and turns it #FF2741 while the other two go #666666.
        for (int i = 0; i < sortViews.length; i++) {
            if (sortViews[i] == v) {
                sortBy = i;
            }
            sortViews[i].setTextColor(Color.parseColor(sortViews[i] == v ? "#FF2741" : "#666666"));
        }
        // A new sort restarts at page 1, so showResult replaces the list instead of appending.
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        loadPage();
    }

    public void showResult(SearchGoodsBean bean) {
        dismissLoading();
        SearchGoodsBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            List<SearchGoodsBean.DataBean.RecordsBean> records = data.getRecords();
            if (records != null && records.size() > 0) {
                // Later pages go through addData and page 1 through setNewData, e.g. page 3 adds
                // its rows after those of pages 1 and 2.
                if (page > 1) {
                    adapter.addData(records);
                } else {
                    adapter.setNewData(records);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page is still handed to setNewData, while an empty later page
                // leaves the list as it is; either way load-more is ended.
                if (page == 1) {
                    adapter.setNewData(records);
                }
                adapter.loadMoreEnd();
            }
            adapter.setEmptyView(emptyView);
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void showError(String text) {
        // Closes the loading indicator opened by loadPage before the base class reports the error.
        dismissLoading();
        super.showError(text);
    }
}
