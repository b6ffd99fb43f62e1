package app.ui.auth;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import app.util.AppUtils;

/**
 * @description: 复用Presenter的Fragment
 */
public abstract class PresenterFragment<P extends BasePresenter> extends BaseFragment {

    public P presenter;

    public abstract P createPresenter();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showError(String text) {
        dismissLoading();
        if (AppUtils.isNetworkAvailable(getActivity())) {
            showToast(text);
        } else {
            // Shown in place of the given text whenever no network is detected.
            showToast("\u7f51\u7edc\u4e2d\u65ad\uff0c\u8bf7\u5148\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
        }
    }

    /**
     * Creates the presenter on demand if this is called before onViewCreated.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter's view reference is cleared, so it does not outlive the destroyed view,
            // and the presenter is dropped, so a view created again gets a new one from getPresenter().
            presenter.view = null;
            presenter = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates a new presenter on every onViewCreated, replacing any made earlier by
        // getPresenter().
        presenter = createPresenter();
    }
}
