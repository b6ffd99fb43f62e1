/*
 * Retrofit callback for an AppPageTemplateBean request that acts only on failures, passing the
 * Throwable's message to the presenter's view through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppPageTemplateErrorCallback implements Callback<AppPageTemplateBean> {

    public final AppPageTemplatePresenter presenter;

    public AppPageTemplateErrorCallback(AppPageTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<AppPageTemplateBean> call, Response<AppPageTemplateBean> response) {

    }

    /**
     * Retrofit calls this on network or conversion errors. The null check keeps the call off a
     * presenter whose view is null.
     */
    @Override
    public void onFailure(Call<AppPageTemplateBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
