package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Cart guess-like results go to showGuessLikeGoodsUpdate. CartGuessLikeRefreshCallback sends its
 * results to showGuessLikeGoodsExtra.
 */
public class CartGuessLikeCallback implements d_2<GuessLikeGoodsListBean> {

    public final CartGuessLikePresenter presenter;

    public CartGuessLikeCallback(CartGuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // Nothing reaches the view, error or otherwise, when d() is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGuessLikeGoodsUpdate(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
