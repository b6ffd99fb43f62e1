/*
 * Retrofit callback that gives a RegisterOrLoginBean to the GoodsDetailPresenter's view through
 * showRegisterOrLogin, or a failure message to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录注册Callback
 */
public class RegisterOrLoginCallback implements Callback<RegisterOrLoginBean> {

    public final GoodsDetailPresenter presenter;

    public RegisterOrLoginCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<RegisterOrLoginBean> call, Response<RegisterOrLoginBean> response) {
        // Bodiless replies are dropped.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showRegisterOrLogin(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<RegisterOrLoginBean> call, Throwable t) {
        if (presenter.view != null) {
            // Concatenating with an empty string turns a null message into the text "null", so
            // showError never receives null here.
            presenter.view.showError("" + t.getMessage());
        }
    }
}
