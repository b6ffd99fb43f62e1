package app.mvp;

import com.dorrivik.ymsh.model.PagingUserMessageBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers user message pages to UserMessageView.onUserMessages.
 */
public class UserMessageCallback implements d_2<PagingUserMessageBean> {

    public final UserMessagePresenter presenter;

    public UserMessageCallback(UserMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingUserMessageBean> call, m<PagingUserMessageBean> response) {
        // A null d() is dropped without calling showError.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onUserMessages(response.d());
        }
    }

    @Override
    public void a(b_2<PagingUserMessageBean> call, Throwable t) {
        // The message can be null for a Throwable constructed without one.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
