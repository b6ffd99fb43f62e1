/*
 * Retrofit callback that delivers an IsOpenGoodsRecommendBean to the IndividualizationPresenter's
 * view through showGoodsRecommend, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.IsOpenGoodsRecommendBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 是否开启商品推荐Callback
 */
public class IndividualizationLoadCallback implements Callback<IsOpenGoodsRecommendBean> {

    public final IndividualizationPresenter presenter;

    public IndividualizationLoadCallback(IndividualizationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<IsOpenGoodsRecommendBean> call, Response<IsOpenGoodsRecommendBean> response) {
        // The reply is shown only when it carries a body and the view is still set at arrival;
        // otherwise it is silently dropped.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showGoodsRecommend(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<IsOpenGoodsRecommendBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
