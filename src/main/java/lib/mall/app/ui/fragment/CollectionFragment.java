/*
 * Lists the user's collected goods one page at a time and lets picked rows be deleted.
 * onCreateView wires the list, the delete button and load-more, then loads page 1; onLoadMore
 * advances page and loads again, and the presenter's callbacks come back into showCollectList or
 * showDelete. Both requests reuse the shared params map, which is cleared first so one request's
 * keys don't carry into the next. A successful delete clears the picks and reloads from page 1.
 */
package lib.mall.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mvp.CollectDeleteCallback;
import app.mvp.CollectListCallback;
import app.mvp.CollectPresenter;
import app.mvp.CollectView;
import app.ui.adapter.CollectionAdapter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DeleteBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.ListOfCollectBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏: the collected goods, paged by load-more. In edit mode (entered from the screen's
 * 编辑) rows can be picked and deleted with the bar's 删除.
 */
public class CollectionFragment extends PresenterFragment<CollectPresenter>
        implements CollectView, View.OnClickListener, BaseItemAdapter.LoadMoreListener {

    public RecyclerView recyclerView;
    public CollectionAdapter adapter;
    /**
     * The delete bar, shown in edit mode.
     */
    public View editLayout;
    public View emptyView;
    /**
     * 1-based page of the latest request; reset to 1 after a delete and read again by
     * showCollectList when the reply arrives.
     */
    public int page = 1;
    public int size = 10;

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_fragment_collection, container, false);
        recyclerView = view.findViewById(R.id.collection_list);
        editLayout = view.findViewById(R.id.collection_edit_layout);
        view.findViewById(R.id.collection_delete).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectionAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Inflated without a parent and handed to the adapter as its empty view after each
        // successful page.
        emptyView = inflater.inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("暂无收藏");
        loadData();
        return view;
    }

    /**
     * Shows the delete bar and starts the adapter's edit mode with no rows picked; the full
     * refresh redraws every row for edit mode.
     */
    public void enterEditMode() {
        editLayout.setVisibility(View.VISIBLE);
        adapter.editMode = true;
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public void loadData() {
        params.clear();
        // Page and size go as decimal strings, e.g. page 2 and size 10 are sent as "2" and "10".
        params.put("page", page + "");
        params.put("size", size + "");
        addCommonParams();
        CollectPresenter presenter = getPresenter();
        presenter.apiService.listOfCollect(params).enqueue(new CollectListCallback(presenter));
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.collection_delete) {
            if (adapter.selectedIds.isEmpty()) {
                showToast("请选择要删除的商品");
                return;
            }
            params.clear();
            // The picked ids travel as one comma-joined string, e.g. two picks 12 and 40 are sent
            // as something like "12,40".
            params.put("ids", TextUtils.join(",", adapter.selectedIds));
            addCommonParams();
            CollectPresenter presenter = getPresenter();
            presenter.apiService.deleteCollect(params).enqueue(new CollectDeleteCallback(presenter));
        }
    }

    @Override
    public void showCollectList(ListOfCollectBean bean) {
        ListOfCollectBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Only code 101 with data and a non-null record list fills the list; codes 121, 122 and
        // 123 are posted on the event bus as DisableData with the server message, and any other
        // code is shown as a toast.
        if (data != null && code == 101 && data.getRecords() != null) {
            adapter.showPage(page, data.getRecords(), size);
            adapter.setEmptyView(emptyView);
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            // Concatenating with "" turns a null message into the text "null" instead of failing.
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void showDelete(DeleteBean bean) {
        int code = bean.getCode();
        if (code == 101) {
            showToast("删除成功");
            adapter.selectedIds.clear();
            // Back to page 1 so the reload fetches the list from its start after rows were
            // removed.
            page = 1;
            loadData();
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }
}
