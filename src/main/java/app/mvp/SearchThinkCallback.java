package app.mvp;

import com.dorrivik.ymsh.model.SearchThinkListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers search suggestions to the view of the SearchThinkPresenter given at construction.
 */
public class SearchThinkCallback implements d_2<SearchThinkListBean> {
    public final SearchThinkPresenter presenter;

    public SearchThinkCallback(SearchThinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<SearchThinkListBean> call, m<SearchThinkListBean> response) {
        // A null response.d() or a missing view drops the result silently.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showSearchThink(response.d());
        }
    }

    @Override
    public void a(b_2<SearchThinkListBean> call, Throwable t) {
        // The message may be null, as Throwable.getMessage() allows.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
