/*
 * Hands the app configuration returned by a Retrofit call to the view of a GoodsDetailPresenter
 * through showAppSet, or the failure message through showError; each step is skipped while
 * presenter.view is null.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用配置回调
 */
public class AppSetCallback2 implements Callback<AppSetBean> {
	public final GoodsDetailPresenter presenter;

	public AppSetCallback2(GoodsDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<AppSetBean> call, Response<AppSetBean> response) {
		if (response.body() != null && presenter.view != null) {
			presenter.view.showAppSet(response.body());
		}
	}

	@Override
	public void onFailure(Call<AppSetBean> call, Throwable t) {
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
