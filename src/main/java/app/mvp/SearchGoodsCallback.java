package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends search results to SearchGoodsView. Failures go to showError.
 */
public class SearchGoodsCallback implements d_2<SearchGoodsBean> {

    public final SearchGoodsPresenter presenter;

    public SearchGoodsCallback(SearchGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, m<SearchGoodsBean> response) {
        // A null d() is not reported as an error; it is ignored.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onSearchGoods(response.d());
        }
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, Throwable t) {
        // t.getMessage() may be null, and showError then receives null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
