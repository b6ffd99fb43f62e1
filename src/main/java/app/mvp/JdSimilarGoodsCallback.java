/*
 * Retrofit callback that delivers a GuessLikeGoodsListBean of similar goods to the
 * GoodsDetailPresenter's view. Request failures are reported through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * JD similar goods for the goods detail screen go to showJdSimilarGoods. The PDD ones
 * (PddSimilarGoodsCallback) use showPddSimilarGoods.
 */
public class JdSimilarGoodsCallback implements Callback<GuessLikeGoodsListBean> {

    public final GoodsDetailPresenter presenter;

    public JdSimilarGoodsCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuessLikeGoodsListBean> call, Response<GuessLikeGoodsListBean> response) {
        // A null body(), which Retrofit gives for HTTP error statuses, or a null view skips
        // delivery without calling showError.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showJdSimilarGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<GuessLikeGoodsListBean> call, Throwable t) {
        // Transport and conversion failures go to the view only while it is attached, and the
        // message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
