/*
 * Retrofit callback that sends an AppSetBean to a GoodsDetailPresenter's view through
 * showAppSetUpdate and reports failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppSetCallback implements Callback<AppSetBean> {

    public final GoodsDetailPresenter presenter;

    public AppSetCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses also arrive here with a null body(), so they cause neither an update nor
     * a showError call.
     */
    @Override
    public void onResponse(Call<AppSetBean> call, Response<AppSetBean> response) {
        // Delivery happens only when body() and the view are both non-null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showAppSetUpdate(response.body());
        }
    }

    @Override
    public void onFailure(Call<AppSetBean> call, Throwable t) {
        // Failure reporting also needs an attached view, since showError is called on it.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
