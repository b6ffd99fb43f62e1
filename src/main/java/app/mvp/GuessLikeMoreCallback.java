/*
 * Retrofit callback for loading more GuessLikeGoodsListBean items, delivered to the
 * GuessLikePresenter's view through onGuessLikeMore. Failures go to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuessLikeMoreCallback implements Callback<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeMoreCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses also come here with a null body(), so a failed page load shows no items
     * and no error.
     */
    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Nothing is delivered when body() is null or the view is gone.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onGuessLikeMore(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // Network or conversion failures reach the view only while it is attached, and the message
        // may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
