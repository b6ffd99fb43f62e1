package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 商品详情额外信息回调
 */
public class GoodsDetailCallback2 implements d_2<GoodsDetailBean> {
	public final GoodsDetailPresenter presenter;

	public GoodsDetailCallback2(GoodsDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<GoodsDetailBean> call, m<GoodsDetailBean> response) {
		// Skips showGoodsDetailExtra when d() yields null or presenter.view is null.
		if (response.d() != null && presenter.view != null) {
			presenter.view.showGoodsDetailExtra(response.d());
		}
	}

	@Override
	public void a(b_2<GoodsDetailBean> call, Throwable t) {
		// getMessage() can return null; showError then receives null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
