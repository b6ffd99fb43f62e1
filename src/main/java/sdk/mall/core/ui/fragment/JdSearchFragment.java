/*
 * Supplies the JD presenter to the shared platform search tab: requestGoods sends the params built
 * by loadPage to the JD goods list call, and the reply comes back through showSearchGoods to
 * showResult.
 */
package sdk.mall.core.ui.fragment;

import com.dorrivik.ymsh.model.SearchGoodsBean;

import app.mvp.JdSearchCallback;
import app.mvp.JdSearchPresenter;
import app.mvp.JdSearchView;

/**
 * The JD tab of the goods search.
 */
public class JdSearchFragment extends PlatformSearchFragment<JdSearchPresenter> implements JdSearchView {

    @Override
    public JdSearchPresenter createPresenter() {
        return new JdSearchPresenter(this);
    }

    @Override
    public void requestGoods() {
        JdSearchPresenter presenter = getPresenter();
        presenter.apiService.getJdGoodsList(params).enqueue(new JdSearchCallback(presenter));
    }

    @Override
    public void showSearchGoods(SearchGoodsBean bean) {
        showResult(bean);
    }
}
