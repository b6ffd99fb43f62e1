package app.mvp;

import com.dorrivik.ymsh.model.CollectionBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends a CollectionBean result to showCollectionUpdate. ProductCollectionCallback2 sends the same
 * type to showCollection.
 */
public class ProductCollectionAddCallback implements d_2<CollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionAddCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<CollectionBean> call, m<CollectionBean> response) {
        // The result is dropped when d() is null or no view is attached.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showCollectionUpdate(response.d());
        }
    }

    @Override
    public void a(b_2<CollectionBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
