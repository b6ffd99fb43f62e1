package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 猜你喜欢 Presenter
 */
public class GuessLikePresenter3 extends BasePresenter<GuessLikeGoodsView> {

    /**
     * The view is passed to attachView at construction.
     */
    public GuessLikePresenter3(GuessLikeGoodsView view) {
        attachView(view);
    }

}
