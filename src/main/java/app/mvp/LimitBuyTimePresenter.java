/*
 * Attaches a LimitBuyTimeView on construction; LimitBuyTimeCallback reports through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class LimitBuyTimePresenter extends BasePresenter<LimitBuyTimeView> {

    public LimitBuyTimePresenter(LimitBuyTimeView view) {
        attachView(view);
    }
}
