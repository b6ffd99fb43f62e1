/*
 * Attaches a GuessLikeItemsView on construction; GuessLikeListCallback reports through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class GuessLikeItemsPresenter extends BasePresenter<GuessLikeItemsView> {

    public GuessLikeItemsPresenter(GuessLikeItemsView view) {
        attachView(view);
    }
}
