package app.ui.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import app.dialog.BaseDialog;
import app.dialog.DisabledDialog;
import app.dialog.LoadingDialog;
import app.startup.AppLinkUtil;
import app.util.AppUtils;

import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.SmartSearchBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the mall's screens: the presenter, the request map and its common parameters, the
 * loading dialog, toasts, and the reactions every mall screen shares. A DisableData event (the
 * server has disabled the mall) shows the disabled dialog; "disable_finish" (posted when that
 * dialog is confirmed, or by "退出商城") closes every mall screen.
 */
public abstract class BaseAuthActivity extends AppCompatActivity {

    public BasePresenter presenter;
    /**
     * Shared by the screen's requests; each request clears and refills it.
     */
    public HashMap<String, String> params = new HashMap<>();
    public LoadingDialog loadingDialog;
    public DisabledDialog disabledDialog;

    /**
     * Dialogs and goods of the buy flow, set by the privilege-link callbacks.
     */
    public BaseDialog dialog;
    public Dialog goodsDialog;
    public Dialog searchDialog;
    public SmartSearchBean.DataBean.GoodsListBean.GoodsBean goods;

    public abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissLoading();
        if (disabledDialog != null) {
            disabledDialog.dismiss();
        }
        if (presenter != null) {
            presenter.view = null;
        }
    }

    /**
     * Adds the user's ids and the signature, after the request's own fields are put.
     */
    public void addCommonParams() {
        addCommonParams(this, params);
    }

    /**
     * The parameters every mall request carries: the ids saved at login, the version and app
     * type, then sign over all entries put so far.
     */
    public static void addCommonParams(Context context, HashMap<String, String> map) {
        map.put("merchantId", "" + AppUtils.getPreference(context, "merchant_id", ""));
        map.put("appId", "" + AppUtils.getPreference(context, "app_id", ""));
        map.put("userId", "" + AppUtils.getPreference(context, "user_id", ""));
        map.put("devVersion", "1.4.3");
        map.put("appType", "1");
        map.put("sign", AppLinkUtil.digest(AppLinkUtil.joinParams(map) + "YOUR_SIGN_SALT"));
    }

    /**
     * Nothing is left to do once a request is queued: it has read params already.
     */
    public void afterRequest() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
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
        AppUtils.showToast(this, msg);
    }

    /**
     * A failed request: the loading dialog goes and the message is shown, or the network message
     * when there is no network (as in PresenterFragment).
     */
    public void showError(String msg) {
        dismissLoading();
        if (AppUtils.isNetworkAvailable(this)) {
            showToast(msg);
        } else {
            showToast("\u7f51\u7edc\u4e2d\u65ad\uff0c\u8bf7\u5148\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisableData(DisableData data) {
        dismissLoading();
        if (disabledDialog == null) {
            disabledDialog = new DisabledDialog(this, "");
        }
        disabledDialog.errorMsgView.setText(data.msg);
        disabledDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisableFinish(String msg) {
        if ("disable_finish".equals(msg)) {
            finish();
        }
    }
}
