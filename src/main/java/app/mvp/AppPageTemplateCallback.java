package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers the page template to showAppPageTemplate on the presenter's AppPageView.
 */
public class AppPageTemplateCallback implements d_2<AppPageTemplateBean> {

    public final AppPageTemplatePresenter presenter;

    public AppPageTemplateCallback(AppPageTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<AppPageTemplateBean> call, m<AppPageTemplateBean> response) {
        // A null d() is ignored rather than reported, so the view is not told.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showAppPageTemplate(response.d());
        }
    }

    @Override
    public void a(b_2<AppPageTemplateBean> call, Throwable t) {
        // t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
