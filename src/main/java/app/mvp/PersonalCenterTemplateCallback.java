package app.mvp;

import com.dorrivik.ymsh.model.PersonalCenterTemplateBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * One of three callbacks sharing UserCenterPresenter, each calling a different view method.
 */
public class PersonalCenterTemplateCallback implements d_2<PersonalCenterTemplateBean> {
    public final UserCenterPresenter presenter;

    public PersonalCenterTemplateCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PersonalCenterTemplateBean> call, m<PersonalCenterTemplateBean> response) {
        // The view is called only when response.d() and presenter.view are non-null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showPersonalCenterTemplate(response.d());
        }
    }

    @Override
    public void a(b_2<PersonalCenterTemplateBean> call, Throwable t) {
        // Throwable.getMessage() may be null; it is passed on as is.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
