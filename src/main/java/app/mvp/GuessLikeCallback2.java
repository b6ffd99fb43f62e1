package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 猜你喜欢回调
 */
public class GuessLikeCallback2 implements d_2<GuessLikeGoodsListBean> {
	public final GuessLikePresenter3 presenter;

	public GuessLikeCallback2(GuessLikePresenter3 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<GuessLikeGoodsListBean> call, m<GuessLikeGoodsListBean> response) {
		// Skips onGuessLikeGoods when d() yields null or presenter.view is null.
		if (response.d() != null && presenter.view != null) {
			presenter.view.onGuessLikeGoods(response.d());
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
