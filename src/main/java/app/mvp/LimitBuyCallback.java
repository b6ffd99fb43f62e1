/*
 * Retrofit callback that sends LimitBuyGoodsListData to the LimitBuyPresenter's view through
 * onLimitBuyGoods and reports failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.LimitBuyGoodsListData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LimitBuyCallback implements Callback<LimitBuyGoodsListData> {

    public final LimitBuyPresenter presenter;

    public LimitBuyCallback(LimitBuyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses also end here with a null body(), so they produce neither goods nor an
     * error.
     */
    @Override
    public void onResponse(Call<LimitBuyGoodsListData> call, Response<LimitBuyGoodsListData> response) {
        // A null body() is ignored, not turned into an error.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onLimitBuyGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<LimitBuyGoodsListData> call, Throwable t) {
        // Only network or conversion failures arrive here, and showError may receive a null
        // message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
