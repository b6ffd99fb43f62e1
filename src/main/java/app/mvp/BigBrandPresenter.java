/*
 * Attaches a BigBrandView on construction; BigBrandGoodsCallback reads its view to deliver
 * results.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class BigBrandPresenter extends BasePresenter<BigBrandView> {

    public BigBrandPresenter(BigBrandView view) {
        attachView(view);
    }
}
