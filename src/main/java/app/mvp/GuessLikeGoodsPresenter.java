/*
 * Attaches the given GuessLikeGoodsView through attachView when constructed;
 * GuessLikeGoodsViewCallback reads that view through the presenter.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 猜你喜欢 Presenter
 */
public class GuessLikeGoodsPresenter extends BasePresenter<GuessLikeGoodsView> {

    public GuessLikeGoodsPresenter(GuessLikeGoodsView view) {
        attachView(view);
    }

}
