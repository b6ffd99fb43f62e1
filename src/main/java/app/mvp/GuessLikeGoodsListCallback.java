package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 猜你喜欢商品列表回调
 */
public class GuessLikeGoodsListCallback implements d_2<GuessLikeGoodsListBean> {
	public final GoodsDetailPresenter presenter;

	public GuessLikeGoodsListCallback(GoodsDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
		// Skips showGuessLikeGoods when d() yields null or presenter.view is null.
		if (response.d() != null && presenter.view != null) {
			presenter.view.showGuessLikeGoods(response.d());
		}
	}

	@Override
	public void a(b_2<GuessLikeGoodsListBean> call, Throwable t) {
		// getMessage() can return null; showError then receives null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
