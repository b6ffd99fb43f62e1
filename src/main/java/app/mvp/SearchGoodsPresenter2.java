package app.mvp;

import app.ui.auth.BasePresenter;

public class SearchGoodsPresenter2 extends BasePresenter<SearchGoodsView2> {
    /**
     * Constructor attaches the view; SearchGoodsCallback2 reads it through presenter.view.
     */
    public SearchGoodsPresenter2(SearchGoodsView2 view) {
        attachView(view);
    }
}
