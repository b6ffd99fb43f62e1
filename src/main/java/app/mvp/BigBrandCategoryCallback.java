package app.mvp;

import com.dorrivik.ymsh.model.BigBrandCategoryListData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers brand categories to BigBrandCategoryView.onBigBrandCategories.
 */
public class BigBrandCategoryCallback implements d_2<BigBrandCategoryListData> {

    public final BigBrandCategoryPresenter presenter;

    public BigBrandCategoryCallback(BigBrandCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<BigBrandCategoryListData> call, m<BigBrandCategoryListData> response) {
        // The view is read at delivery time, so it may have become null since the call.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onBigBrandCategories(response.d());
        }
    }

    @Override
    public void a(b_2<BigBrandCategoryListData> call, Throwable t) {
        // A throwable without a message yields a null showError argument.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
