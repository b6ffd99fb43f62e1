package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 应用页面模板回调
 */
public class AppPageTemplateCallback2 implements d_2<AppPageTemplateBean> {
	public final GenericListPresenter presenter;

	public AppPageTemplateCallback2(GenericListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<AppPageTemplateBean> call, m<AppPageTemplateBean> response) {
		// Skips showAppTemplate when d() yields null or presenter.view is null.
		if (response.d() != null && presenter.view != null) {
			presenter.view.showAppTemplate(response.d());
		}
	}

	@Override
	public void a(b_2<AppPageTemplateBean> call, Throwable t) {
		// getMessage() can return null; showError then receives null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
