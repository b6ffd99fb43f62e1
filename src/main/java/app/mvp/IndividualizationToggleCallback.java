/*
 * Retrofit callback that feeds an IntegralHomeDataBean to showIntegralHome on the
 * IndividualizationPresenter's view, mirroring IntegralHomeDataCallback but for a different
 * presenter.
 */
package app.mvp;

import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分主页数据Callback
 */
public class IndividualizationToggleCallback implements Callback<IntegralHomeDataBean> {

    public final IndividualizationPresenter presenter;

    public IndividualizationToggleCallback(IndividualizationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<IntegralHomeDataBean> call, Response<IntegralHomeDataBean> response) {
        // Without a body, as with a non-2xx reply, nothing reaches the view and no error is
        // raised.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showIntegralHome(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<IntegralHomeDataBean> call, Throwable t) {
        // Failure text may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
