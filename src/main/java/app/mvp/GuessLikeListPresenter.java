/*
 * Attaches a GuessLikeListView on construction; GuessLikeCallback reports through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class GuessLikeListPresenter extends BasePresenter<GuessLikeListView> {

    public GuessLikeListPresenter(GuessLikeListView view) {
        attachView(view);
    }
}
