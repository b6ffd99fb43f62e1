/*
 * Retrofit callback that hands a PddGenByGoodsBean to the GoodsDetailPresenter's view through
 * showPddGenByGoods, or the failure message to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PddGenByGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 根据商品生成拼多多推广Callback
 */
public class PddGenByGoodsCallback implements Callback<PddGenByGoodsBean> {

    public final GoodsDetailPresenter presenter;

    public PddGenByGoodsCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<PddGenByGoodsBean> call, Response<PddGenByGoodsBean> response) {
        // A body-less reply, which a non-2xx status produces, and a view that is null on arrival
        // both drop the result.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showPddGenByGoods(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<PddGenByGoodsBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
