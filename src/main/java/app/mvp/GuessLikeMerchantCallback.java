/*
 * Sends a recommended-goods list to the view of a CategoryGoodsPresenter using showGuessLikeGoods,
 * so it handles the same bean type as GuessLikeGoodsViewCallback but targets a different presenter
 * and view method.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家猜你喜欢回调
 */
public class GuessLikeMerchantCallback implements Callback<GuessLikeGoodsListBean> {
	public final CategoryGoodsPresenter presenter;

	public GuessLikeMerchantCallback(CategoryGoodsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
		// Skips showGuessLikeGoods when body() yields null or presenter.view is null.
		if (response.body() != null && presenter.view != null) {
			presenter.view.showGuessLikeGoods(response.body());
		}
	}

	@Override
	public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
		// The message comes from the Throwable and may be null.
		if (presenter.view != null) {
			presenter.view.showError(t.getMessage());
		}
	}
}
