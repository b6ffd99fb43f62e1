/*
 * Passes a personal-center template from Retrofit to a UserCenterPresenter's view through
 * showPersonalCenterTemplate, or a failure through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PersonalCenterTemplateBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCenterTemplateCallback implements Callback<PersonalCenterTemplateBean> {
    /**
     * Same presenter type as UserAccountCallback and AuthorizeStatusCallback.
     */
    public final UserCenterPresenter presenter;

    public PersonalCenterTemplateCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Non-2xx replies leave Retrofit's body() null and so reach neither the view method nor
     * showError.
     */
    @Override
    public void onResponse(Call<PersonalCenterTemplateBean> call, Response<PersonalCenterTemplateBean> response) {
        // The view is called only when response.body() and presenter.view are non-null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showPersonalCenterTemplate(response.body());
        }
    }

    @Override
    public void onFailure(Call<PersonalCenterTemplateBean> call, Throwable t) {
        // t.getMessage() may be null when passed on.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
