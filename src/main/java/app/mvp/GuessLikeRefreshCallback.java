package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Refresh results go to onGuessLikeRefresh, kept apart from the first load and from load-more.
 */
public class GuessLikeRefreshCallback implements d_2<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeRefreshCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // The result is dropped when d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onGuessLikeRefresh(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
