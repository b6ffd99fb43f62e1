/*
 * Retrofit callback that passes a GoodsPrivilegeLinkBean to the goods detail view through
 * showGoodsPrivilegeLink and sends failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品优惠链接Callback
 */
public class GoodsPrivilegeLinkCallback implements Callback<GoodsPrivilegeLinkBean> {

    public final GoodsDetailPresenter presenter;

    public GoodsPrivilegeLinkCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GoodsPrivilegeLinkBean> call, Response<GoodsPrivilegeLinkBean> response) {
        // A null body(), as Retrofit gives for HTTP error statuses, shows no link and no error.
        // The inner check also skips the call when no view is attached.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showGoodsPrivilegeLink(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<GoodsPrivilegeLinkBean> call, Throwable t) {
        // Only network or conversion failures come here, and showError may receive a null message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
