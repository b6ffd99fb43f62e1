/*
 * Shows the account detail records as a paged list. onCreateView sets up the list and load-more
 * and requests page 1 at once; each load-more raises page and requests again through the
 * presenter, whose callback hands the reply to showAccountDetails. Every request rebuilds the
 * shared params map from page, size and the common parameters.
 */
package sdk.mall.core.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mvp.AccountDetailCallback;
import app.mvp.AccountDetailPresenter;
import app.mvp.AccountDetailView;
import app.ui.adapter.AccountDetailAdapter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.PagingAccountDetailBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户明细: the account details page of MyDetailActivity, paged by load-more.
 */
public class AccountDetailFragment extends PresenterFragment<AccountDetailPresenter>
        implements AccountDetailView, BaseItemAdapter.LoadMoreListener {

    public RecyclerView recyclerView;
    public AccountDetailAdapter adapter;
    public View emptyView;
    /**
     * 1-based page of the latest request, read back by showAccountDetails when the reply lands,
     * e.g. the third load sends and shows page 3.
     */
    public int page = 1;
    public int size = 10;

    @Override
    public AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_fragment_profit_list, container, false);
        recyclerView = view.findViewById(R.id.record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AccountDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Has no parent; the adapter gets it as its empty view after each successful page.
        emptyView = inflater.inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("暂无明细");
        loadData();
        return view;
    }

    public void loadData() {
        // Cleared first so no key from an earlier request carries over.
        params.clear();
        params.put("page", page + "");
        params.put("size", size + "");
        addCommonParams();
        AccountDetailPresenter presenter = getPresenter();
        presenter.apiService.pagingAccountDetail(params).enqueue(new AccountDetailCallback(presenter));
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void showAccountDetails(PagingAccountDetailBean bean) {
        PagingAccountDetailBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Code 101 with data and records feeds the page; 121, 122 or 123 are posted as DisableData
        // with the server message; any other code shows the message as a toast, printed as "null"
        // when absent.
        if (data != null && code == 101 && data.getRecords() != null) {
            adapter.showPage(page, data.getRecords(), size);
            adapter.setEmptyView(emptyView);
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }
}
