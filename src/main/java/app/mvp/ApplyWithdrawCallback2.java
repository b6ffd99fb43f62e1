package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 申请提现回调
 */
public class ApplyWithdrawCallback2 implements d_2<ApplyWithdrawBean> {
    public final WithdrawSetPresenter presenter;

    public ApplyWithdrawCallback2(WithdrawSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<ApplyWithdrawBean> call, m<ApplyWithdrawBean> response) {
        // Skips onApplyWithdraw when d() yields null or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onApplyWithdraw(response.d());
        }
    }

    @Override
    public void a(b_2<ApplyWithdrawBean> call, Throwable t) {
        // getMessage() can return null; showError then receives null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
