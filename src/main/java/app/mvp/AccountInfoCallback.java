package app.mvp;

import com.dorrivik.ymsh.model.AccountInfoBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares AccountPresenter with ApplyWithdrawCallback; each calls a different AccountView method.
 */
public class AccountInfoCallback implements d_2<AccountInfoBean> {
    public final AccountPresenter presenter;

    public AccountInfoCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<AccountInfoBean> call, m<AccountInfoBean> response) {
        // Dropped when response.d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showAccountInfo(response.d());
        }
    }

    @Override
    public void a(b_2<AccountInfoBean> call, Throwable t) {
        // showError can receive null from getMessage().
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
