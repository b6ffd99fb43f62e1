/*
 * Retrofit callback that delivers a CheckPddAuthBean to the UserCenterPresenter's view through
 * showPddAuth, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼多多授权Callback
 */
public class PddAuthCallback implements Callback<CheckPddAuthBean> {

    /**
     * Serves UserCenterPresenter; GoodsPddAuthCallback fetches the same bean for
     * GoodsDetailPresenter instead.
     */
    public final UserCenterPresenter presenter;

    public PddAuthCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
        // Only a reply with a body is shown; a non-2xx status leaves the body null, so the user
        // center view gets nothing.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showPddAuth(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<CheckPddAuthBean> call, Throwable t) {
        // Message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
