package app.ui.auth;

import android.support.v4.app.Fragment;

import java.util.HashMap;

import app.dialog.ProgressDialog2;
import app.util.AppUtils;

/**
 * Base of the mall's fragments: the request map and its common parameters, the loading dialog
 * and toasts.
 */
public class BaseFragment extends Fragment {

    /**
     * Shared by the fragment's requests; each request clears and refills it.
     */
    public HashMap<String, String> params = new HashMap<>();
    public int screenWidth;
    public ProgressDialog2 loadingDialog;

    /**
     * Adds the user's ids and the signature, after the request's own fields are put.
     */
    public void addCommonParams() {
        BaseAuthActivity.addCommonParams(getActivity(), params);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog2(getActivity(), "");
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
