package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * The view type is CategoryGoodsView, so it must provide both guess-like update methods.
 */
public class CartGuessLikePresenter extends BasePresenter<CategoryGoodsView> {

    public CartGuessLikePresenter(CategoryGoodsView view) {
        attachView(view);
    }
}
