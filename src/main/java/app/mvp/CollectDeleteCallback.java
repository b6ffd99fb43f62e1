package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares DeleteBean with FavoriteDeleteCallback but reports to CollectPresenter's view.
 */
public class CollectDeleteCallback implements d_2<DeleteBean> {
    public final CollectPresenter presenter;

    public CollectDeleteCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<DeleteBean> call, m<DeleteBean> response) {
        // Nothing reaches the view for a null response.d() or view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showDelete(response.d());
        }
    }

    @Override
    public void a(b_2<DeleteBean> call, Throwable t) {
        // The forwarded message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
