package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 分佣战报 Presenter
 */
public class CommissionReportPresenter2 extends BasePresenter<CommissionReportView2> {

    /**
     * The view is passed to attachView at construction.
     */
    public CommissionReportPresenter2(CommissionReportView2 view) {
        attachView(view);
    }

}
