package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Uses the same AccountPresenter as AccountInfoCallback, reporting through showApplyWithdraw.
 */
public class ApplyWithdrawCallback implements d_2<ApplyWithdrawBean> {
    public final AccountPresenter presenter;

    public ApplyWithdrawCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<ApplyWithdrawBean> call, m<ApplyWithdrawBean> response) {
        // Nothing is shown when response.d() or the view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showApplyWithdraw(response.d());
        }
    }

    @Override
    public void a(b_2<ApplyWithdrawBean> call, Throwable t) {
        // The message passed to showError may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
