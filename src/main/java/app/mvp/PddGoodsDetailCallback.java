/*
 * Retrofit callback that shows a GoodsDetailBean through showPddGoodsDetail on the
 * GoodsDetailPresenter's view, with failures going to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼多多商品详情Callback
 */
public class PddGoodsDetailCallback implements Callback<GoodsDetailBean> {

    /**
     * Shares GoodsDetailBean with GoodsDetailCallback; the result goes to showPddGoodsDetail
     * instead of showGoodsDetail.
     */
    public final GoodsDetailPresenter presenter;

    public PddGoodsDetailCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
        // A null body, for example from a non-2xx reply, is dropped; the view receives neither
        // data nor an error.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showPddGoodsDetail(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
        // The failure message passed on may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
