/*
 * Retrofit callback passing a GuessLikeGoodsListBean to the HomeDataPresenter's view via
 * showGuessLikeGoods, or the failure message via showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 猜你喜欢Callback
 */
public class GuessLikeGoodsCallback implements Callback<GuessLikeGoodsListBean> {

    public final HomeDataPresenter presenter;

    public GuessLikeGoodsCallback(HomeDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Both checks must pass: a null body (for example from a non-2xx reply) or a null view at
        // arrival time drops the result silently.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showGuessLikeGoods(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
