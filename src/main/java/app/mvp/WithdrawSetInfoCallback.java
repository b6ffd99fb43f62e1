package app.mvp;

import com.dorrivik.ymsh.model.WithdrawSetInfoBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 提现设置信息回调
 */
public class WithdrawSetInfoCallback implements d_2<WithdrawSetInfoBean> {
    public final WithdrawSetPresenter presenter;

    public WithdrawSetInfoCallback(WithdrawSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<WithdrawSetInfoBean> call, m<WithdrawSetInfoBean> response) {
        // No update when d() yields null or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onWithdrawSetInfo(response.d());
        }
    }

    @Override
    public void a(b_2<WithdrawSetInfoBean> call, Throwable t) {
        // getMessage() can return null; showError then receives null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
