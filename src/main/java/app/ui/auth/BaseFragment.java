package app.ui.auth;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import app.dialog.LoadingDialog;
import app.util.AppUtils;

import com.dorrivik.ymsh.views.RefreshHeader;

/**
 * Base of the mall's fragments: the request map and its common parameters, the loading dialog,
 * toasts and the pull-to-refresh header.
 */
public class BaseFragment extends Fragment {

    /**
     * Shared by the fragment's requests; each request clears and refills it.
     */
    public HashMap<String, String> params = new HashMap<>();
    public int screenWidth;
    public LoadingDialog loadingDialog;
    /**
     * The header a fragment's pull-to-refresh layout shows.
     */
    public RefreshHeader refreshHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshHeader = new RefreshHeader(getActivity());
    }

    /**
     * Adds the user's ids and the signature, after the request's own fields are put.
     */
    public void addCommonParams() {
        BaseAuthActivity.addCommonParams(getActivity(), params);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "");
        }
        if (!loadingDialog.isDialog()) {
            loadingDialog.showDialog();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isDialog()) {
            loadingDialog.hideDialog();
        }
    }

    public void showToast(String msg) {
        AppUtils.showToast(getActivity(), msg);
    }
}
