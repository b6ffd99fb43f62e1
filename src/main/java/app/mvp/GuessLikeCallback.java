package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Pairs with GuessLikeListPresenter and showGuessLike; GuessLikeListCallback serves
 * GuessLikePresenter2 instead.
 */
public class GuessLikeCallback implements d_2<GuessLikeGoodsListBean> {
    public final GuessLikeListPresenter presenter;

    public GuessLikeCallback(GuessLikeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // Requires non-null response.d() and presenter.view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGuessLike(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        // getMessage() may yield null, which showError then receives.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
