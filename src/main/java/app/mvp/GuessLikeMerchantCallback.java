package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 商家猜你喜欢回调
 */
public class GuessLikeMerchantCallback implements d_2<GuessLikeGoodsListBean> {
	public final CartGuessLikePresenter presenter;

	public GuessLikeMerchantCallback(CartGuessLikePresenter presenter) {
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
