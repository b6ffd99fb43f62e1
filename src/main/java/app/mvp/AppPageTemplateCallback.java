/*
 * Retrofit callback that passes a fetched AppPageTemplateBean to the presenter's view through
 * showAppPageTemplate and sends request failures to showError. Both paths read presenter.view on
 * each call.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppPageTemplateCallback implements Callback<AppPageTemplateBean> {

    public final AppPageTemplatePresenter presenter;

    public AppPageTemplateCallback(AppPageTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this for any HTTP reply, including error statuses. Those give a null body(),
     * so they take the silent path below.
     */
    @Override
    public void onResponse(Call<AppPageTemplateBean> call, Response<AppPageTemplateBean> response) {
        // A null body() is ignored rather than reported, so the view is not told.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showAppPageTemplate(response.body());
        }
    }

    @Override
    public void onFailure(Call<AppPageTemplateBean> call, Throwable t) {
        // With no view attached the failure is dropped, and Throwable.getMessage() may itself pass
        // null to showError.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
