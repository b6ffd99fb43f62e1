/*
 * Shows a goods detail from Retrofit on the view of a GoodsDetailPresenter using
 * showJdGoodsDetail; the same presenter type also receives app settings and similar goods through
 * AppSetCallback2 and SimilarGoodsCallback.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 京东商品详情回调
 */
public class JdGoodsDetailCallback implements Callback<GoodsDetailBean> {
	public final GoodsDetailPresenter presenter;

	public JdGoodsDetailCallback(GoodsDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
		// Skips showJdGoodsDetail when body() yields null or presenter.view is null.
		if (response.body() != null && presenter.view != null) {
			presenter.view.showJdGoodsDetail(response.body());
		}
	}

	/**
	 * Reports only the Throwable's message, which can be null.
	 */
	@Override
	public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
