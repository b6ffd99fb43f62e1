/*
 * Hands a big-brand goods list from Retrofit to the BigBrandPresenter's view via
 * showBigBrandGoods, or a failure to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigBrandGoodsCallback implements Callback<BigBrandGoodsListData> {
    public final BigBrandPresenter presenter;

    public BigBrandGoodsCallback(BigBrandPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit's body() is null for non-2xx replies, so those never call showError either.
     */
    @Override
    public void onResponse(Call<BigBrandGoodsListData> call, Response<BigBrandGoodsListData> response) {
        // Both response.body() and presenter.view must be non-null before the view is called.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showBigBrandGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<BigBrandGoodsListData> call, Throwable t) {
        // t.getMessage() is forwarded as is and may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
