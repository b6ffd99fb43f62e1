/*
 * Attaches a SearchThinkView on construction; SearchThinkCallback reads its view to deliver
 * results.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 搜索联想Presenter
 */
public class SearchThinkPresenter extends BasePresenter<SearchThinkView> {

    public SearchThinkPresenter(SearchThinkView view) {
        attachView(view);
    }

}
