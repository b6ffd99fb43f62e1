/*
 * Presenter attaching a WithdrawView2; RedPacketWithdrawCallback reads its view on replies.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 提现Presenter
 */ 
public class WithdrawPresenter extends BasePresenter<WithdrawView2> {

    public WithdrawPresenter(WithdrawView2 view) {
        attachView(view);
    }

}
