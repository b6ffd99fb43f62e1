package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares DeleteBean with CollectDeleteCallback but reports through
 * FavoriteView.showFavoriteDelete.
 */
public class FavoriteDeleteCallback implements d_2<DeleteBean> {
    public final FavoritePresenter presenter;

    public FavoriteDeleteCallback(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<DeleteBean> call, m<DeleteBean> response) {
        // Skipped for a null response.d() or detached view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showFavoriteDelete(response.d());
        }
    }

    @Override
    public void a(b_2<DeleteBean> call, Throwable t) {
        // showError may receive a null message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
