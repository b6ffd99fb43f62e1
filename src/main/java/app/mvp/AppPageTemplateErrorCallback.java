package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Reports only failures for template requests to the presenter's view.
 */
public class AppPageTemplateErrorCallback implements d_2<AppPageTemplateBean> {

    public final AppPageTemplatePresenter presenter;

    public AppPageTemplateErrorCallback(AppPageTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<AppPageTemplateBean> call, m<AppPageTemplateBean> response) {

    }

    @Override
    public void a(b_2<AppPageTemplateBean> call, Throwable t) {
        // The view may be null here, and the message may be null too.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
