/*
 * Passes a user-authorize-status Retrofit result to a UserCenterPresenter's view through
 * showUserAuthorizeStatus, or a failure through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckUserAuthorizeStatusBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorizeStatusCallback implements Callback<CheckUserAuthorizeStatusBean> {
    /**
     * UserAccountCallback and PersonalCenterTemplateCallback also target UserCenterPresenter, so a
     * single presenter can feed all three results to its view.
     */
    public final UserCenterPresenter presenter;

    public AuthorizeStatusCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses yield a null Retrofit body() and are dropped.
     */
    @Override
    public void onResponse(Call<CheckUserAuthorizeStatusBean> call, Response<CheckUserAuthorizeStatusBean> response) {
        // A null response.body() or missing view drops the result without notice.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showUserAuthorizeStatus(response.body());
        }
    }

    @Override
    public void onFailure(Call<CheckUserAuthorizeStatusBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
