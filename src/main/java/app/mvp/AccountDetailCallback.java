package app.mvp;

import com.dorrivik.ymsh.model.PagingAccountDetailBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 账户明细回调
 */
public class AccountDetailCallback implements d_2<PagingAccountDetailBean> {
    public final AccountDetailPresenter presenter;

    public AccountDetailCallback(AccountDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingAccountDetailBean> call, m<PagingAccountDetailBean> response) {
        // Nothing is shown when d() yields null or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showAccountDetails(response.d());
        }
    }

    @Override
    public void a(b_2<PagingAccountDetailBean> call, Throwable t) {
        // getMessage() can return null, which reaches showError unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
