/*
 * Routes a delete result from Retrofit to the FavoritePresenter's view via showFavoriteDelete,
 * using the same DeleteBean as CollectDeleteCallback.
 */
package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteDeleteCallback implements Callback<DeleteBean> {
    public final FavoritePresenter presenter;

    public FavoriteDeleteCallback(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit's body() is null for non-2xx statuses, which therefore show nothing.
     */
    @Override
    public void onResponse(Call<DeleteBean> call, Response<DeleteBean> response) {
        // Skipped for a null response.body() or detached view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showFavoriteDelete(response.body());
        }
    }

    @Override
    public void onFailure(Call<DeleteBean> call, Throwable t) {
        // getMessage() may return null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
