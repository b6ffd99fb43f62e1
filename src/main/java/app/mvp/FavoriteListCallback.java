package app.mvp;

import com.dorrivik.ymsh.model.ListOfCollectBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares ListOfCollectBean with CollectListCallback but targets FavoritePresenter's view.
 */
public class FavoriteListCallback implements d_2<ListOfCollectBean> {
    public final FavoritePresenter presenter;

    public FavoriteListCallback(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<ListOfCollectBean> call, m<ListOfCollectBean> response) {
        // Requires non-null response.d() and presenter.view before calling the view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showFavoriteList(response.d());
        }
    }

    @Override
    public void a(b_2<ListOfCollectBean> call, Throwable t) {
        // The message passed on may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
