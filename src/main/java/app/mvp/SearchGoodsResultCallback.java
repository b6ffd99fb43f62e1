package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares SearchResultPresenter with PddAuthSearchCallback; both report to one PddGoodsSearchView.
 */
public class SearchGoodsResultCallback implements d_2<SearchGoodsBean> {
    public final SearchResultPresenter presenter;

    public SearchGoodsResultCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, m<SearchGoodsBean> response) {
        // A null response.d() or missing view skips the call entirely.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showSearchGoodsResult(response.d());
        }
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, Throwable t) {
        // getMessage() may return null and is forwarded unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
