/*
 * Retrofit callback that delivers a SignBean to the HomeDataPresenter's view via showSign, or the
 * failure message via showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.SignBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到Callback
 */
public class SignCallback implements Callback<SignBean> {

    public final HomeDataPresenter presenter;

    public SignCallback(HomeDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SignBean> call, Response<SignBean> response) {
        // The body and the view are both checked when the reply arrives; either being null drops
        // the result.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showSign(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<SignBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
