/*
 * Presenter for IndividualizationView; the two individualization callbacks read its view on each
 * reply.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 个性化页面Presenter
 */
public class IndividualizationPresenter extends BasePresenter<IndividualizationView> {

    public IndividualizationPresenter(IndividualizationView view) {
        attachView(view);
    }

}
