package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart guess-like results go to showGuessLikeGoodsUpdate. CartGuessLikeRefreshCallback sends its
 * results to showGuessLikeGoodsExtra.
 */
public class CartGuessLikeCallback implements Callback<GuessLikeGoodsListBean> {

    public final CartGuessLikePresenter presenter;

    public CartGuessLikeCallback(CartGuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Nothing reaches the view, error or otherwise, when body() is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showGuessLikeGoodsUpdate(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
