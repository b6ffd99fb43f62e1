/*
 * Creates a presenter that hands its ThinkSearchView to attachView on construction.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class ThinkSearchPresenter extends BasePresenter<ThinkSearchView> {

    public ThinkSearchPresenter(ThinkSearchView view) {
        attachView(view);
    }
}
