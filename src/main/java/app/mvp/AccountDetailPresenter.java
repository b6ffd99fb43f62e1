/*
 * Presenter that binds an AccountDetailView at construction and adds nothing else.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class AccountDetailPresenter extends BasePresenter<AccountDetailView> {

    public AccountDetailPresenter(AccountDetailView view) {
        attachView(view);
    }

}
