/*
 * Presenter attaching a WithdrawListView, whose view WithdrawListCallback reads on replies.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 提现列表Presenter
 */
public class WithdrawListPresenter extends BasePresenter<WithdrawListView> {

    public WithdrawListPresenter(WithdrawListView view) {
        attachView(view);
    }

}
