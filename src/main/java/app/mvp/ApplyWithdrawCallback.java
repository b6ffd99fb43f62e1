/*
 * Delivers a withdraw-application Retrofit result to the AccountPresenter's view, the same
 * presenter type AccountInfoCallback uses.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyWithdrawCallback implements Callback<ApplyWithdrawBean> {
    public final AccountPresenter presenter;

    public ApplyWithdrawCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-2xx response has a null body() under Retrofit, so rejected requests end here silently.
     */
    @Override
    public void onResponse(Call<ApplyWithdrawBean> call, Response<ApplyWithdrawBean> response) {
        // Nothing is shown when response.body() or the view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showApplyWithdraw(response.body());
        }
    }

    @Override
    public void onFailure(Call<ApplyWithdrawBean> call, Throwable t) {
        // The message passed to showError may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
