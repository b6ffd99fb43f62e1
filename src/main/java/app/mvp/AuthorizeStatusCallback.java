package app.mvp;

import com.dorrivik.ymsh.model.CheckUserAuthorizeStatusBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Third UserCenterPresenter callback, reporting through showUserAuthorizeStatus.
 */
public class AuthorizeStatusCallback implements d_2<CheckUserAuthorizeStatusBean> {
    public final UserCenterPresenter presenter;

    public AuthorizeStatusCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CheckUserAuthorizeStatusBean> call, m<CheckUserAuthorizeStatusBean> response) {
        // A null response.d() or missing view drops the result without notice.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showUserAuthorizeStatus(response.d());
        }
    }

    @Override
    public void a(b_2<CheckUserAuthorizeStatusBean> call, Throwable t) {
        // Throwable.getMessage() may be null; showError receives it as is.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
