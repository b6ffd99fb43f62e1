/*
 * Presenter for AppPageView whose constructor hands the view to attachView.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class AppPageTemplatePresenter extends BasePresenter<AppPageView> {

    public AppPageTemplatePresenter(AppPageView view) {
        attachView(view);
    }
}
