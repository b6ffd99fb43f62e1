package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A category page's PDD top goods go to showPddTopGoods. JdChannelGoodsCallback sends
 * its JD channel goods to showJdChannelGoods.
 */
public class PddTopGoodsCallback implements Callback<GuessLikeGoodsListBean> {

    public final CategoryGoodsPresenter presenter;

    public PddTopGoodsCallback(CategoryGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // Nothing reaches the view, error or otherwise, when body() is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showPddTopGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
