/*
 * Hands a UserAccountBean from Retrofit to a UserCenterPresenter's view via showUserAccount, or a
 * failure to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.UserAccountBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAccountCallback implements Callback<UserAccountBean> {
    public final UserCenterPresenter presenter;

    public UserAccountCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit's body() is null for non-2xx replies, so errors of that kind never reach showError.
     */
    @Override
    public void onResponse(Call<UserAccountBean> call, Response<UserAccountBean> response) {
        // Nothing reaches the view for a null response.body() or view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showUserAccount(response.body());
        }
    }

    @Override
    public void onFailure(Call<UserAccountBean> call, Throwable t) {
        // t.getMessage() can be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
