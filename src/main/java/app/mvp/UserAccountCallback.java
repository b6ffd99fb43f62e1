package app.mvp;

import com.dorrivik.ymsh.model.UserAccountBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares UserCenterPresenter with the template and authorize-status callbacks.
 */
public class UserAccountCallback implements d_2<UserAccountBean> {
    public final UserCenterPresenter presenter;

    public UserAccountCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<UserAccountBean> call, m<UserAccountBean> response) {
        // Nothing reaches the view for a null response.d() or view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showUserAccount(response.d());
        }
    }

    @Override
    public void a(b_2<UserAccountBean> call, Throwable t) {
        // showError may get null from getMessage().
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
