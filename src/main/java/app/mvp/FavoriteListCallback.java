/*
 * Delivers a favorite list, typed as ListOfCollectBean, from Retrofit to the FavoritePresenter's
 * view, or reports a failed call.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ListOfCollectBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteListCallback implements Callback<ListOfCollectBean> {
    public final FavoritePresenter presenter;

    public FavoriteListCallback(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On non-2xx responses Retrofit's body() is null, so nothing reaches the view.
     */
    @Override
    public void onResponse(Call<ListOfCollectBean> call, Response<ListOfCollectBean> response) {
        // Requires non-null response.body() and presenter.view before calling the view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showFavoriteList(response.body());
        }
    }

    @Override
    public void onFailure(Call<ListOfCollectBean> call, Throwable t) {
        // showError may be passed a null message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
