/*
 * Presenter for SearchGoodsView that attaches the view in its constructor, and SearchGoodsCallback
 * reads it from there.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class SearchGoodsPresenter extends BasePresenter<SearchGoodsView> {

    public SearchGoodsPresenter(SearchGoodsView view) {
        attachView(view);
    }
}
