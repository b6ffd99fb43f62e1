/*
 * Loads and shows a merchant category's goods in a two-column, load-more list. onCreateView builds
 * the list and adapter, and onViewCreated starts the first load when loadOnCreate allows it.
 * loadGoods rebuilds the shared params map and calls request, whose callback hands the answer
 * through the presenter to showMerchantCategoryGoods and on to showGoods. onLoadMore raises page
 * and runs the same path again. Subclasses change when loading starts (loadOnCreate) and which
 * endpoint is called (request), and they reuse showGoods for their own answers.
 */
package app.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mvp.MerchantCategoryGoodsCallback;
import app.mvp.MerchantCategoryGoodsPresenter;
import app.mvp.MerchantCategoryGoodsView;
import app.ui.adapter.GuessLikeAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A category page of a template page: the goods of the merchant's category (categoryId, and
 * goodsSource when the page is one platform's), two columns, paged by load-more.
 */
public class ProductListFragment extends PresenterFragment implements MerchantCategoryGoodsView,
        BaseItemAdapter.LoadMoreListener {

    public String categoryId = "";
    public String goodsSource = "";
    public RecyclerView recyclerView;
    public GuessLikeAdapter goodsAdapter;
    public int page = 1;
    public int size = 10;
    /**
     * Set as soon as loadGoods runs, before any answer arrives; CategoryFragment reads it so that
     * selecting or resuming a page that has already started loading does not load it again.
     */
    public boolean loaded = false;

    @Override
    public BasePresenter createPresenter() {
        return new MerchantCategoryGoodsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_guess_you_like, container, false);
        recyclerView = rootView.findViewById(R.id.fragment_four_one_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new GuessLikeAdapter(R.layout.ymsh_2021_pubu_item, null);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadOnCreate()) {
            loadGoods();
        }
    }

    /**
     * Always true here; CategoryFragment returns false until its page is selected, so pages that
     * are not in view send no request when their view is created.
     */
    public boolean loadOnCreate() {
        return true;
    }

    public void loadGoods() {
        loaded = true;
        // params is shared by every request this fragment sends, so it is cleared and filled again
        // on each load; page and size travel as text, e.g. "3" and "10" on the third page.
        params.clear();
        params.put("categoryId", "" + categoryId);
        params.put("goodsSource", "" + goodsSource);
        params.put("page", page + "");
        params.put("size", size + "");
        addCommonParams();
        request();
    }

    public void request() {
        MerchantCategoryGoodsPresenter goodsPresenter = (MerchantCategoryGoodsPresenter) presenter;
        goodsPresenter.apiService.listGoodsByMerchantCategory(params).enqueue(new MerchantCategoryGoodsCallback(goodsPresenter));
    }

    @Override
    public void showMerchantCategoryGoods(ListGoodsByMerchantCategoryBean bean) {
        showGoods(bean);
    }

    /**
     * A page of goods: the first replaces the list, later ones are added; a short page ends the
     * paging.
     */
    public void showGoods(GuessLikeGoodsListBean bean) {
        GuessLikeGoodsListBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Only code 101 with data is taken as a page of goods. Codes 121 to 123 are posted on
        // EventBus as DisableData for the app to handle, and any other code shows the server's
        // message as a toast.
        if (data != null && code == 101) {
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> records = data.getRecords();
            // page is handed to the adapter along with size so it can tell the first page from
            // later ones; after two load-mores page is 3.
            goodsAdapter.showPage(page, records, size);
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before loadGoods, so the page number sent and the one later passed to
        // showPage are the same.
        page++;
        loadGoods();
    }
}
