/*
 * Sends a commission-report Retrofit result to the CommissionReportPresenter's view via
 * showCommissionReport, or a failure to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommissionReportCallback implements Callback<CommissionReportBean> {
    public final CommissionReportPresenter presenter;

    public CommissionReportCallback(CommissionReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Non-2xx replies carry a null Retrofit body(), so they are swallowed rather than shown as
     * errors.
     */
    @Override
    public void onResponse(Call<CommissionReportBean> call, Response<CommissionReportBean> response) {
        // Skipped when response.body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showCommissionReport(response.body());
        }
    }

    @Override
    public void onFailure(Call<CommissionReportBean> call, Throwable t) {
        // The message handed to showError may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
