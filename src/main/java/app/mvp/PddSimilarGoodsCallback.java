package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PDD similar goods for the goods detail screen go to showPddSimilarGoods rather than
 * showJdSimilarGoods.
 */
public class PddSimilarGoodsCallback implements Callback<GuessLikeGoodsListBean> {

    public final GoodsDetailPresenter presenter;

    public PddSimilarGoodsCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // A null body() or view means nothing is shown, with no error either.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showPddSimilarGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
