/*
 * Presenter for CategoryGoodsView whose constructor passes the view to attachView.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class CategoryGoodsPresenter extends BasePresenter<CategoryGoodsView> {

    public CategoryGoodsPresenter(CategoryGoodsView view) {
        attachView(view);
    }
}
