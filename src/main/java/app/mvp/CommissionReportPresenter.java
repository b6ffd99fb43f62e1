/*
 * Presenter that attaches a CommissionReportView when built and declares no requests.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

//佣金报表
public class CommissionReportPresenter extends BasePresenter<CommissionReportView> {

    public CommissionReportPresenter(CommissionReportView view) {
        attachView(view);
    }
}
