/*
 * Attaches a ProfitView through BasePresenter.attachView when constructed and defines nothing
 * else.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 分佣战报 Presenter
 */
public class ProfitPresenter extends BasePresenter<ProfitView> {

    public ProfitPresenter(ProfitView view) {
        attachView(view);
    }

}
