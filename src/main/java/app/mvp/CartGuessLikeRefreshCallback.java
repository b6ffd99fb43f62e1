package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Cart refresh results use showGuessLikeGoodsExtra. The first load goes through
 * CartGuessLikeCallback instead.
 */
public class CartGuessLikeRefreshCallback implements d_2<GuessLikeGoodsListBean> {

    public final CartGuessLikePresenter presenter;

    public CartGuessLikeRefreshCallback(CartGuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // Delivery is skipped when d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGuessLikeGoodsExtra(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        // showError may receive null when t carries no message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
