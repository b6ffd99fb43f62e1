package sdk.mall.core.ui.fragment;

import com.dorrivik.ymsh.model.SearchGoodsBean;

import app.mvp.SearchGoodsCallback2;
import app.mvp.SearchGoodsPresenter2;
import app.mvp.SearchGoodsView2;

/**
 * The JD tab of the goods search.
 */
public class JdSearchFragment extends PlatformSearchFragment<SearchGoodsPresenter2> implements SearchGoodsView2 {

    @Override
    public SearchGoodsPresenter2 createPresenter() {
        return new SearchGoodsPresenter2(this);
    }

    @Override
    public void requestGoods() {
        SearchGoodsPresenter2 presenter = getPresenter();
        presenter.apiService.getJdGoodsList(params).enqueue(new SearchGoodsCallback2(presenter));
    }

    @Override
    public void showSearchGoods(SearchGoodsBean bean) {
        showResult(bean);
    }
}
