package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 应用配置回调
 */
public class AppSetCallback2 implements d_2<AppSetBean> {
	public final GoodsDetailPresenter presenter;

	public AppSetCallback2(GoodsDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<AppSetBean> call, m<AppSetBean> response) {
		// Both checks must pass before showAppSet runs.
		if (response.d() != null && presenter.view != null) {
			presenter.view.showAppSet(response.d());
		}
	}

	@Override
	public void a(b_2<AppSetBean> call, Throwable t) {
		// getMessage() can return null; showError then receives null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
