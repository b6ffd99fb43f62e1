/*
 * Attaches a FavoriteView; FavoriteListCallback and FavoriteDeleteCallback report through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class FavoritePresenter extends BasePresenter<FavoriteView> {
    public FavoritePresenter(FavoriteView view) {
        attachView(view);
    }
}
