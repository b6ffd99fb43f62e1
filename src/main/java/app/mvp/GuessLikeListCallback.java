package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Pairs with GuessLikePresenter2 and showGuessLikeItems; GuessLikeCallback serves
 * GuessLikeListPresenter instead.
 */
public class GuessLikeListCallback implements d_2<GuessLikeGoodsListBean> {
    public final GuessLikePresenter2 presenter;

    public GuessLikeListCallback(GuessLikePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // Skipped if response.d() or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGuessLikeItems(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        // getMessage() may be null and is forwarded as is.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
