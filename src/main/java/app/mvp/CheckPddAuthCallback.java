package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Reports to a SearchThinkPresenter's view, which is why ThinkSearchView declares showPddAuth.
 */
public class CheckPddAuthCallback implements d_2<CheckPddAuthBean> {
    public final SearchThinkPresenter presenter;

    public CheckPddAuthCallback(SearchThinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, m<CheckPddAuthBean> response) {
        // Dropped without notice if response.d() or the view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showPddAuth(response.d());
        }
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, Throwable t) {
        // showError may receive null from getMessage().
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
