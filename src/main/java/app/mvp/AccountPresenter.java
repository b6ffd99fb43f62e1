/*
 * Attaches its AccountView on construction; AccountInfoCallback and ApplyWithdrawCallback report
 * through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class AccountPresenter extends BasePresenter<AccountView> {
    public AccountPresenter(AccountView view) {
        attachView(view);
    }
}
