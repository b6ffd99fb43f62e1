/*
 * Presenter for GuessLikeView that attaches its view in the constructor, and the three guess-like
 * callbacks read it from there.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class GuessLikePresenter extends BasePresenter<GuessLikeView> {

    public GuessLikePresenter(GuessLikeView view) {
        attachView(view);
    }
}
