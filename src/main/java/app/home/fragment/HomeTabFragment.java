package app.home.fragment;

import android.view.View;

import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;

/**
 * A page of the mall that holds the module list: ModuleAdapter puts its category pages into this
 * fragment's child manager and shows or hides the back-to-top button for the page in view.
 */
public abstract class HomeTabFragment<P extends BasePresenter> extends PresenterFragment<P> {

    /**
     * Back-to-top button over the module list.
     */
    public View scrollTopView;
}
