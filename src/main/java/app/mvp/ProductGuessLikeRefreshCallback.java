package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Goods detail refresh results go to showGuessLikeGoodsExtra rather than showGuessLikeGoodsUpdate.
 */
public class ProductGuessLikeRefreshCallback implements d_2<GuessLikeGoodsListBean> {

    public final GoodsDetailPresenter presenter;

    public ProductGuessLikeRefreshCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // A null d() or view means nothing is shown, with no error either.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGuessLikeGoodsExtra(response.d());
        }
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
        // t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
