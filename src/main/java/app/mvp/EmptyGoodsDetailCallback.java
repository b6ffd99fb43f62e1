package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 空的商品详情回调
 */
public class EmptyGoodsDetailCallback implements d_2<GoodsDetailBean> {
	/**
	 * Neither overload below acts on its arguments, so no view method ever runs.
	 */
	public EmptyGoodsDetailCallback(GoodsDetailPresenter2 presenter) {
		// presenter 未使用
	}

	@Override
	public void a(b_2<GoodsDetailBean> call, m<GoodsDetailBean> response) {
		// 不做任何事情
	}

	@Override
	public void a(b_2<GoodsDetailBean> call, Throwable t) {
		// 不做任何事情
	}
}
