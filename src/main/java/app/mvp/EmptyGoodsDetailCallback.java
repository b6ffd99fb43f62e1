/*
 * Receives goods-detail responses and failures from Retrofit and discards both, and keeps no
 * reference to the presenter passed in, so a call handled by it updates no view.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 空的商品详情回调
 */
public class EmptyGoodsDetailCallback implements Callback<GoodsDetailBean> {
	public EmptyGoodsDetailCallback(GoodsDetailPresenter2 presenter) {
		// presenter 未使用
	}

	@Override
	public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
		// 不做任何事情
	}

	@Override
	public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
		// 不做任何事情
	}
}
