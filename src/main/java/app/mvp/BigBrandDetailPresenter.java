/*
 * Presenter for BigBrandDetailView that attaches its view in the constructor for
 * BigBrandDetailCallback to read.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class BigBrandDetailPresenter extends BasePresenter<BigBrandDetailView> {

    public BigBrandDetailPresenter(BigBrandDetailView view) {
        attachView(view);
    }
}
