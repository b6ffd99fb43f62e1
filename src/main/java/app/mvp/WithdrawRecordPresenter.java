/*
 * Presenter for WithdrawRecordView that hands the view to attachView on construction.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordView> {

    public WithdrawRecordPresenter(WithdrawRecordView view) {
        attachView(view);
    }

}
