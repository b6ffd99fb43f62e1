package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Load-more results go to onGuessLikeMore, separate from the first load and from refresh.
 */
public class GuessLikeMoreCallback implements d_2<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeMoreCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // Nothing is delivered when d() is null or the view is gone.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onGuessLikeMore(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
