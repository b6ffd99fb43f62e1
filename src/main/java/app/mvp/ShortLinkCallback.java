/*
 * Retrofit callback that delivers a ShortLinkBean to the HomePresenter's view through
 * showShortLink, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ShortLinkBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 短链接获取Callback
 */
public class ShortLinkCallback implements Callback<ShortLinkBean> {

    public final HomePresenter presenter;

    public ShortLinkCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ShortLinkBean> call, Response<ShortLinkBean> response) {
        // No body, as with a non-2xx status, or no view at arrival means the reply is ignored.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showShortLink(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<ShortLinkBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
