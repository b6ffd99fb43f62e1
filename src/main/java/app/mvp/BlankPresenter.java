/*
 * Attaches a BlankView, which adds nothing to BaseView, when constructed.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class BlankPresenter extends BasePresenter<BlankView> {

    public BlankPresenter(BlankView view) {
        attachView(view);
    }
}
