package app.mvp;

import com.dorrivik.ymsh.model.ListOfCollectBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Shares ListOfCollectBean with FavoriteListCallback but reports to CollectPresenter's view
 * instead.
 */
public class CollectListCallback implements d_2<ListOfCollectBean> {
    public final CollectPresenter presenter;

    public CollectListCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<ListOfCollectBean> call, m<ListOfCollectBean> response) {
        // Results with a null response.d() or no view are ignored.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showCollectList(response.d());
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
