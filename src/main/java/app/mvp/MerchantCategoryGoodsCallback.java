/*
 * Retrofit callback that delivers a ListGoodsByMerchantCategoryBean to
 * MerchantCategoryGoodsPresenter's view through showMerchantCategoryGoods, or the failure message
 * through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 根据商户分类获取商品Callback
 */
public class MerchantCategoryGoodsCallback implements Callback<ListGoodsByMerchantCategoryBean> {

    public final MerchantCategoryGoodsPresenter presenter;

    public MerchantCategoryGoodsCallback(MerchantCategoryGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ListGoodsByMerchantCategoryBean> call, Response<ListGoodsByMerchantCategoryBean> response) {
        // A null body, as Retrofit gives for a non-2xx status, skips the view entirely, so the
        // screen gets neither data nor an error.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showMerchantCategoryGoods(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<ListGoodsByMerchantCategoryBean> call, Throwable t) {
        // A null view drops the failure.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
