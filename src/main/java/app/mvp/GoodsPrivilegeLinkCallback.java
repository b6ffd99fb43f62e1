package app.mvp;

import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends the goods privilege link result to showGoodsPrivilegeLinkUpdate on the detail view.
 */
public class GoodsPrivilegeLinkCallback implements d_2<GoodsPrivilegeLinkBean> {

    public final GoodsDetailPresenter presenter;

    public GoodsPrivilegeLinkCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<GoodsPrivilegeLinkBean> call, m<GoodsPrivilegeLinkBean> response) {
        // A null d() shows nothing and raises no error.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showGoodsPrivilegeLinkUpdate(response.d());
        }
    }

    @Override
    public void a(b_2<GoodsPrivilegeLinkBean> call, Throwable t) {
        // The view may be gone by the time of the call, and t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
