package app.mvp;

import com.dorrivik.ymsh.model.CollectionBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends a CollectionBean to showCollection, unlike ProductCollectionAddCallback, which uses
 * showCollectionUpdate.
 */
public class ProductCollectionCallback2 implements d_2<CollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionCallback2(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CollectionBean> call, m<CollectionBean> response) {
        // A null d() or view drops the result silently.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showCollection(response.d());
        }
    }

    @Override
    public void a(b_2<CollectionBean> call, Throwable t) {
        // showError may receive null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
