/*
 * Routes withdraw info from a Retrofit call to the WithdrawPresenter's view through
 * showWithdrawInfo, or a failure through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.WithdrawInfoBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawInfoCallback implements Callback<WithdrawInfoBean> {
    public final WithdrawPresenter presenter;

    public WithdrawInfoCallback(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Under Retrofit a non-2xx status yields a null body(), which ends the call here.
     */
    @Override
    public void onResponse(Call<WithdrawInfoBean> call, Response<WithdrawInfoBean> response) {
        // Requires both response.body() and presenter.view to be non-null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showWithdrawInfo(response.body());
        }
    }

    @Override
    public void onFailure(Call<WithdrawInfoBean> call, Throwable t) {
        // A null message is forwarded unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
