/*
 * Retrofit callback for a refresh of GuessLikeGoodsListBean items, delivered through
 * onGuessLikeRefresh, with failures sent to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuessLikeRefreshCallback implements Callback<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeRefreshCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses reach this method with a null body(), so a failed refresh shows nothing
     * and raises no error.
     */
    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // The result is dropped when body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onGuessLikeRefresh(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // Only network or conversion failures land here, and the message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
