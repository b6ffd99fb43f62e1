/*
 * Retrofit callback that sends an IntegralHomeDataBean to the HomeDataPresenter's view through
 * showIntegralHome, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分主页Callback
 */
public class IntegralHomeDataCallback implements Callback<IntegralHomeDataBean> {

    public final HomeDataPresenter presenter;

    public IntegralHomeDataCallback(HomeDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<IntegralHomeDataBean> call, Response<IntegralHomeDataBean> response) {
        // A missing body, which a non-2xx reply produces, ends handling here without notifying the
        // view.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showIntegralHome(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<IntegralHomeDataBean> call, Throwable t) {
        // The view is looked up at failure time too.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
