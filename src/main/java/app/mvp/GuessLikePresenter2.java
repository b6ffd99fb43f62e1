package app.mvp;

import app.ui.auth.BasePresenter;

public class GuessLikePresenter2 extends BasePresenter<GuessLikeView2> {

    /**
     * Attaches the view; GuessLikeListCallback reads it through presenter.view.
     */
    public GuessLikePresenter2(GuessLikeView2 view) {
        attachView(view);
    }
}
