package app.mvp;

import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the Tlj goods share info (a privilege link bean) to showTljGoodsShareInfo on the
 * detail view.
 */
public class TljGoodsShareInfoCallback implements Callback<GoodsPrivilegeLinkBean> {

    public final GoodsDetailPresenter presenter;

    public TljGoodsShareInfoCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GoodsPrivilegeLinkBean> call, Response<GoodsPrivilegeLinkBean> response) {
        // A null body() shows nothing and raises no error.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showTljGoodsShareInfo(response.body());
        }
    }

    @Override
    public void onFailure(Call<GoodsPrivilegeLinkBean> call, Throwable t) {
        // The view may be gone by the time of the call, and t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
