package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares SearchResultPresenter with SearchGoodsResultCallback, reporting through
 * showPddAuthSearch.
 */
public class PddAuthSearchCallback implements d_2<CheckPddAuthBean> {
    public final SearchResultPresenter presenter;

    public PddAuthSearchCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, m<CheckPddAuthBean> response) {
        // Dropped silently if response.d() or the view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showPddAuthSearch(response.d());
        }
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, Throwable t) {
        // The forwarded message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
