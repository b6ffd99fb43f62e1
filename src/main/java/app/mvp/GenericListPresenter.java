/*
 * Presenter for AppTemplateView that passes the view to attachView when it is constructed.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class GenericListPresenter extends BasePresenter<AppTemplateView> {

    public GenericListPresenter(AppTemplateView view) {
        attachView(view);
    }
}
