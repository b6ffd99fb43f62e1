package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Guess-like results for the goods detail screen go to showGuessLikeGoodsUpdate. The refresh
 * variant uses showGuessLikeGoodsExtra.
 */
public class ProductGuessLikeCallback implements d_2<GuessLikeGoodsListBean> {

    public final GoodsDetailPresenter presenter;

    public ProductGuessLikeCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
        // The view is read through the presenter at delivery time, so a view that is null by then
        // is skipped.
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
