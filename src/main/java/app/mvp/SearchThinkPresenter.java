package app.mvp;

import app.ui.auth.BasePresenter;

public class SearchThinkPresenter extends BasePresenter<ThinkSearchView> {

    /**
     * One presenter serves both suggestion and CheckPddAuthCallback results.
     */
    public SearchThinkPresenter(ThinkSearchView view) {
        attachView(view);
    }
}
