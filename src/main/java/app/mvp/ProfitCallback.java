/*
 * Retrofit callback for ProfitPresenter that delivers a CommissionReportBean through
 * showCommissionReport, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 佣金报表Callback
 */
public class ProfitCallback implements Callback<CommissionReportBean> {

    public final ProfitPresenter presenter;

    public ProfitCallback(ProfitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommissionReportBean> call, Response<CommissionReportBean> response) {
        // If the body is null, as for a non-2xx reply, or the view is null when it arrives, the
        // result is discarded silently.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showCommissionReport(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<CommissionReportBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
