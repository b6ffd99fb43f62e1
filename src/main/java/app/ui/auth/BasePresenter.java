package app.ui.auth;

import app.api.YmshApi;
import app.util.AppUtils;

/**
 * Base of every presenter: the attached view, read by the callbacks when a reply arrives (a screen
 * clears it when its view goes away), and the mall's API.
 */
public class BasePresenter<V> {

    public V view;

    public YmshApi apiService = AppUtils.getApiClient().create(YmshApi.class);

    public void attachView(V view) {
        this.view = view;
    }
}
