/*
 * Forwards a guess-like goods list from Retrofit to a GuessLikeListPresenter's view through
 * showGuessLike, or a failure through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs with GuessLikeListPresenter and showGuessLike; GuessLikeListCallback serves
 * GuessLikeItemsPresenter instead.
 */
public class GuessLikeCallback implements Callback<GuessLikeGoodsListBean> {
    public final GuessLikeListPresenter presenter;

    public GuessLikeCallback(GuessLikeListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit sets body() to null for non-2xx statuses, so error replies are dropped here too.
     */
    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Requires non-null response.body() and presenter.view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showGuessLike(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // A null failure message is passed on unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
