/*
 * Delivers the page template fetched through Retrofit to the view of a GenericListPresenter with
 * showAppTemplate; a failed call is reported with showError instead.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用页面模板回调
 */
public class AppTemplateCallback implements Callback<AppPageTemplateBean> {
	public final GenericListPresenter presenter;

	public AppTemplateCallback(GenericListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<AppPageTemplateBean> call, Response<AppPageTemplateBean> response) {
		// Skips showAppTemplate when body() yields null or presenter.view is null.
		if (response.body() != null && presenter.view != null) {
			presenter.view.showAppTemplate(response.body());
		}
	}

	/**
	 * Invoked for network or conversion errors rather than HTTP error codes; nothing is shown if
	 * the view is null.
	 */
	@Override
	public void onFailure(Call<AppPageTemplateBean> call, Throwable t) {
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
