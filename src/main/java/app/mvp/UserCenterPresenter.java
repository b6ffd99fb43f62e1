/*
 * Presenter attaching a UserCenterView; PddAuthCallback reads its view per reply.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    public UserCenterPresenter(UserCenterView view) {
        attachView(view);
    }
}
