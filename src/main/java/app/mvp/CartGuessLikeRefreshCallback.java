package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart refresh results use showGuessLikeGoodsExtra. The first load goes through
 * CartGuessLikeCallback instead.
 */
public class CartGuessLikeRefreshCallback implements Callback<GuessLikeGoodsListBean> {

    public final CartGuessLikePresenter presenter;

    public CartGuessLikeRefreshCallback(CartGuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Delivery is skipped when body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showGuessLikeGoodsExtra(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // showError may receive null when t carries no message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
