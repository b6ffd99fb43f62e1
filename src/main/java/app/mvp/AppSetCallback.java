package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends app settings to the goods detail view's showAppSetUpdate.
 */
public class AppSetCallback implements d_2<AppSetBean> {

    public final GoodsDetailPresenter presenter;

    public AppSetCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<AppSetBean> call, m<AppSetBean> response) {
        // Delivery happens only when d() and the view are both non-null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showAppSetUpdate(response.d());
        }
    }

    @Override
    public void a(b_2<AppSetBean> call, Throwable t) {
        // showError may receive null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
