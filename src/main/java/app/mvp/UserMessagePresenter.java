/*
 * Presenter for UserMessageView whose constructor attaches the view that UserMessageCallback
 * reads.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class UserMessagePresenter extends BasePresenter<UserMessageView> {

    public UserMessagePresenter(UserMessageView view) {
        attachView(view);
    }
}
