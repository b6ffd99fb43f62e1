package app.mvp;

import app.ui.auth.BasePresenter;

public class JdSearchPresenter extends BasePresenter<JdSearchView> {
    /**
     * Constructor attaches the view; JdSearchCallback reads it through presenter.view.
     */
    public JdSearchPresenter(JdSearchView view) {
        attachView(view);
    }
}
