/*
 * Routes an account-info Retrofit result to the AccountPresenter's view. A parsed body goes to
 * showAccountInfo and a failed call goes to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AccountInfoBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInfoCallback implements Callback<AccountInfoBean> {
    public final AccountPresenter presenter;

    public AccountInfoCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit gives a null body() for non-2xx statuses, so HTTP errors here reach no view method.
     */
    @Override
    public void onResponse(Call<AccountInfoBean> call, Response<AccountInfoBean> response) {
        // Dropped when response.body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showAccountInfo(response.body());
        }
    }

    @Override
    public void onFailure(Call<AccountInfoBean> call, Throwable t) {
        // Throwable.getMessage() can be null, so showError may get null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
