package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A category page's JD channel goods use showJdChannelGoods. PDD top goods go through
 * PddTopGoodsCallback instead.
 */
public class JdChannelGoodsCallback implements Callback<GuessLikeGoodsListBean> {

    public final CategoryGoodsPresenter presenter;

    public JdChannelGoodsCallback(CategoryGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Delivery is skipped when body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showJdChannelGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // showError may receive null when t carries no message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
