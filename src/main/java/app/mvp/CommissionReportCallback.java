package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Forwards results to CommissionReportPresenter's view via showCommissionReport.
 */
public class CommissionReportCallback implements d_2<CommissionReportBean> {
    public final CommissionReportPresenter presenter;

    public CommissionReportCallback(CommissionReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CommissionReportBean> call, m<CommissionReportBean> response) {
        // Skipped when response.d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showCommissionReport(response.d());
        }
    }

    @Override
    public void a(b_2<CommissionReportBean> call, Throwable t) {
        // The message may be null and is forwarded unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
