/*
 * Attaches a PlaceholderView, which adds no methods to BaseView, when constructed.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<PlaceholderView> {

    public PlaceholderPresenter(PlaceholderView view) {
        attachView(view);
    }
}
