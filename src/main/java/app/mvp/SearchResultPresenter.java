/*
 * Attaches a PddGoodsSearchView; SearchGoodsResultCallback and PddAuthSearchCallback both report
 * through it.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 搜索结果 Presenter
 */
public class SearchResultPresenter extends BasePresenter<PddGoodsSearchView> {

    public SearchResultPresenter(PddGoodsSearchView view) {
        attachView(view);
    }
}
