/*
 * Retrofit callback that hands a GoodsDetailBean to the goods detail view through showGoodsDetail
 * and reports request failures through showError. It reads the view from the GoodsDetailPresenter
 * on every call.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情Callback
 */
public class GoodsDetailCallback implements Callback<GoodsDetailBean> {

    /**
     * Same bean as PddGoodsDetailCallback; this class routes the result to showGoodsDetail, not
     * showPddGoodsDetail.
     */
    public final GoodsDetailPresenter presenter;

    public GoodsDetailCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The nested checks have the same effect as the combined checks elsewhere. A null body(),
     * which an HTTP error status also gives, or a null view skips delivery without an error.
     */
    @Override
    public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showGoodsDetail(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
        // Network or conversion failures reach showError only while a view is attached, and the
        // message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
