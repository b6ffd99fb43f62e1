/*
 * Attaches a WithdrawView on construction; WithdrawSetInfoCallback and SaveAccountSetCallback
 * reach it through presenter.view.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 提现设置 Presenter
 */
public class WithdrawSetPresenter extends BasePresenter<WithdrawView> {

    public WithdrawSetPresenter(WithdrawView view) {
        attachView(view);
    }
}
