/*
 * Retrofit callback that forwards a JdGenByGoodsBean to the GoodsDetailPresenter's view through
 * showJdGenByGoods, and failure messages to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.JdGenByGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 根据商品生成京东链接Callback
 */
public class JdGenByGoodsCallback implements Callback<JdGenByGoodsBean> {

    public final GoodsDetailPresenter presenter;

    public JdGenByGoodsCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<JdGenByGoodsBean> call, Response<JdGenByGoodsBean> response) {
        // Replies without a body, non-2xx ones included, reach neither show method, so the view
        // hears nothing.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showJdGenByGoods(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<JdGenByGoodsBean> call, Throwable t) {
        // Failure text may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
