package app.mvp;

import com.dorrivik.ymsh.model.IsCollectionBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Passes the collection-state result for a product to showIsCollection.
 */
public class ProductCollectionCallback implements d_2<IsCollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<IsCollectionBean> call, m<IsCollectionBean> response) {
        // A null d() leaves the current collection state on screen unchanged.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showIsCollection(response.d());
        }
    }

    @Override
    public void a(b_2<IsCollectionBean> call, Throwable t) {
        // showError may receive null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
