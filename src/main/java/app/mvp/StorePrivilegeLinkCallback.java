package app.mvp;

import com.dorrivik.ymsh.model.StorePrivilegeLinkBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends the store privilege link result to showStorePrivilegeLink on the detail view.
 */
public class StorePrivilegeLinkCallback implements d_2<StorePrivilegeLinkBean> {

    public final GoodsDetailPresenter presenter;

    public StorePrivilegeLinkCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<StorePrivilegeLinkBean> call, m<StorePrivilegeLinkBean> response) {
        // The result is dropped when d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showStorePrivilegeLink(response.d());
        }
    }

    @Override
    public void a(b_2<StorePrivilegeLinkBean> call, Throwable t) {
        // The view may be null by now, and the message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
