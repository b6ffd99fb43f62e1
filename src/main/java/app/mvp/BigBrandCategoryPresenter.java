/*
 * Presenter for BigBrandCategoryView whose constructor passes the view to attachView, and
 * BigBrandCategoryCallback reads it from there.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class BigBrandCategoryPresenter extends BasePresenter<BigBrandCategoryView> {

    public BigBrandCategoryPresenter(BigBrandCategoryView view) {
        attachView(view);
    }
}
