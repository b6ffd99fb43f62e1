/*
 * Delivers goods listed under a merchant category to the view of a CategoryGoodsPresenter through
 * showMerchantCategoryGoods; failed calls go to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家商品列表回调
 */
public class MerchantGoodsListCallback implements Callback<ListGoodsByMerchantCategoryBean> {
	public final CategoryGoodsPresenter presenter;

	public MerchantGoodsListCallback(CategoryGoodsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<ListGoodsByMerchantCategoryBean> call, Response<ListGoodsByMerchantCategoryBean> response) {
		// No update when body() yields null or presenter.view is null, so nothing is shown.
		if (response.body() != null && presenter.view != null) {
			presenter.view.showMerchantCategoryGoods(response.body());
		}
	}

	/**
	 * Called for transport or conversion errors; HTTP error statuses go to onResponse with a null
	 * body and are not reported here.
	 */
	@Override
	public void onFailure(Call<ListGoodsByMerchantCategoryBean> call, Throwable t) {
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
