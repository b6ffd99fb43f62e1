/*
 * Presenter for LimitBuyView that hands the view to attachView during construction.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class LimitBuyPresenter extends BasePresenter<LimitBuyView> {

    public LimitBuyPresenter(LimitBuyView view) {
        attachView(view);
    }
}
