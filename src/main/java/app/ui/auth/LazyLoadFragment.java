/*
 * Runs the subclass's lazyLoad once the view has been created and the fragment has been marked
 * visible, in whichever order those two events arrive. Each event sets its flag and calls
 * tryLazyLoad, which runs the load and then clears both flags.
 */
package app.ui.auth;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import app.util.AppUtils;

/**
 * 懒加载
 */
public abstract class LazyLoadFragment<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    public abstract P createPresenter();

    public boolean isViewReady;
    public boolean isVisible;

    public abstract void lazyLoad();

    /**
     * After a load both flags are false, so a later visibility change alone does nothing; another
     * load also needs a new onViewCreated. If lazyLoad throws, the flags stay set and the
     * exception is swallowed.
     */
    public void tryLazyLoad() {
        try {
            if (isViewReady && isVisible) {
                lazyLoad();

                isViewReady = false;
                isVisible = false;
            }
        } catch (Exception ignore) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showError(String text) {
        dismissLoading();
        if (AppUtils.isNetworkAvailable(getActivity())) {
            showToast(text);
        } else {
            showToast("\u7f51\u7edc\u4e2d\u65ad\uff0c\u8bf7\u5148\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
        }
    }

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
            presenter.view = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // A new presenter is created on every view creation and replaces any from
            // getPresenter; onDestroyView clears its view but keeps the presenter.
            presenter = createPresenter();

            isViewReady = true;
            tryLazyLoad();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                isVisible = true;
                tryLazyLoad();
            } else {
                isVisible = false;
            }
        } catch (Exception ignore) {
        }
    }

}
