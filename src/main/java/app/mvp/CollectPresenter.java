/*
 * Attaches a CollectView on construction; CollectListCallback and CollectDeleteCallback both
 * report through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class CollectPresenter extends BasePresenter<CollectView> {
    public CollectPresenter(CollectView view) {
        attachView(view);
    }
}
