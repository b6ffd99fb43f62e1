package app.mvp;

import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 商家商品列表回调
 */
public class MerchantGoodsListCallback implements d_2<ListGoodsByMerchantCategoryBean> {
	public final CartGuessLikePresenter presenter;

	public MerchantGoodsListCallback(CartGuessLikePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(b_2<ListGoodsByMerchantCategoryBean> call, m<ListGoodsByMerchantCategoryBean> response) {
		// No update when d() yields null or presenter.view is null, so nothing is shown.
		if (response.d() != null && presenter.view != null) {
			presenter.view.showMerchantCategoryGoods(response.d());
		}
	}

	@Override
	public void a(b_2<ListGoodsByMerchantCategoryBean> call, Throwable t) {
		// getMessage() can return null; showError then receives null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
