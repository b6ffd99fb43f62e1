/*
 * Retrofit callback that delivers a NavTemplateBean to the HomePresenter's view through
 * showNavTemplate, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.NavTemplateBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 导航模板Callback
 */
public class NavTemplateCallback implements Callback<NavTemplateBean> {

    public final HomePresenter presenter;

    public NavTemplateCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<NavTemplateBean> call, Response<NavTemplateBean> response) {
        // Handling stops quietly when the body is null, as for a non-2xx reply, or when the view
        // is null at arrival.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showNavTemplate(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<NavTemplateBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
