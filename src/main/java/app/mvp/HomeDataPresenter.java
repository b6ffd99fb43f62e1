/*
 * Presenter whose view the home data callbacks read when replies arrive.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 积分主页Presenter
 */
public class HomeDataPresenter extends BasePresenter<HomeDataView> {

    public HomeDataPresenter(HomeDataView view) {
        attachView(view);
    }

}
