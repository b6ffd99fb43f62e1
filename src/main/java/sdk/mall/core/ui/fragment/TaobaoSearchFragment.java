/*
 * Gives PlatformSearchFragment its Taobao search: the presenter, a request built from the
 * inherited params, and a reply that onSearchGoods passes to showResult.
 */
package sdk.mall.core.ui.fragment;

import com.dorrivik.ymsh.model.SearchGoodsBean;

import app.mvp.SearchGoodsCallback;
import app.mvp.SearchGoodsPresenter;
import app.mvp.SearchGoodsView;

/**
 * The Taobao tab of the goods search.
 */
public class TaobaoSearchFragment extends PlatformSearchFragment<SearchGoodsPresenter> implements SearchGoodsView {

    @Override
    public SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter(this);
    }

    @Override
    public void requestGoods() {
        SearchGoodsPresenter presenter = getPresenter();
        // The request goes out asynchronously with whatever params holds at call time. Nothing
        // here fills or clears it, so the caller must set it first.
        presenter.apiService.searchGoods(params).enqueue(new SearchGoodsCallback(presenter));
    }

    @Override
    public void onSearchGoods(SearchGoodsBean bean) {
        showResult(bean);
    }
}
