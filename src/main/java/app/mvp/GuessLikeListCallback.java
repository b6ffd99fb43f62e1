/*
 * Sends a guess-like goods list from Retrofit to a GuessLikeItemsPresenter's view via
 * showGuessLikeItems, or a call failure to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs with GuessLikeItemsPresenter and showGuessLikeItems; GuessLikeCallback serves
 * GuessLikeListPresenter instead.
 */
public class GuessLikeListCallback implements Callback<GuessLikeGoodsListBean> {
    /**
     * Typed to GuessLikeItemsPresenter, so the compiler rejects a GuessLikeListPresenter here.
     */
    public final GuessLikeItemsPresenter presenter;

    public GuessLikeListCallback(GuessLikeItemsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Because Retrofit's body() is null for non-2xx statuses, server errors produce no view call.
     */
    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Skipped if response.body() or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showGuessLikeItems(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // showError receives t.getMessage(), which may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
