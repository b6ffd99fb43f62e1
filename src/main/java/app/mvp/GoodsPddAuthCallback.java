/*
 * Retrofit callback that delivers a CheckPddAuthBean to the GoodsDetailPresenter's view through
 * showPddAuth, and reports call failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼多多授权Callback
 */
public class GoodsPddAuthCallback implements Callback<CheckPddAuthBean> {

    /**
     * Same bean as PddAuthCallback, but for GoodsDetailPresenter and delivered to
     * showPddAuth.
     */
    public final GoodsDetailPresenter presenter;

    public GoodsPddAuthCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
        // Only a non-null body is shown; a non-2xx reply yields no body and so ends here with no
        // message.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showPddAuth(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<CheckPddAuthBean> call, Throwable t) {
        // The message can be null and is forwarded unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
