package app.mvp;

import com.dorrivik.ymsh.model.WithdrawInfoBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Forwards results to WithdrawPresenter's view via showWithdrawInfo.
 */
public class WithdrawInfoCallback implements d_2<WithdrawInfoBean> {
    public final WithdrawPresenter presenter;

    public WithdrawInfoCallback(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<WithdrawInfoBean> call, m<WithdrawInfoBean> response) {
        // Requires both response.d() and presenter.view to be non-null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showWithdrawInfo(response.d());
        }
    }

    @Override
    public void a(b_2<WithdrawInfoBean> call, Throwable t) {
        // The message passed to showError may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
