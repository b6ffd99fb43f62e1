/*
 * Retrofit callback for the first GuessLikeGoodsListBean load, passed to the GuessLikePresenter's
 * view through onGuessLike, with failures sent to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuessLikeViewCallback implements Callback<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeViewCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit also calls this for HTTP error statuses. Their null body() falls under the silent
     * case below.
     */
    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // A null body() or a missing view drops the result silently.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onGuessLike(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // Network or conversion failures are shown only while a view is attached, and the message
        // may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
