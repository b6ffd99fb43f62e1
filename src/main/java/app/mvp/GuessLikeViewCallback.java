package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Feeds the first guess-like load to onGuessLike. The refresh and more callbacks use the view's
 * other two methods.
 */
public class GuessLikeViewCallback implements d_2<GuessLikeGoodsListBean> {

    public final GuessLikePresenter presenter;

    public GuessLikeViewCallback(GuessLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // A null d() or a missing view drops the result silently.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onGuessLike(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
