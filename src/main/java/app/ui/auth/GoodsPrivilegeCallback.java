/*
 * Handles the reply to a goods link request made from a BaseAuthActivity. After the loading
 * indicator is dismissed, the body's code picks the path. Code 101 with data either opens the
 * returned coupon link with its pid and closes the activity's goods and search dialogs, or, for
 * result "3", shows a PrivilegeDialog. Codes 121 to 123 post a DisableData event on the default
 * EventBus, any other code shows its message as a toast, and a failed call shows the throwable's
 * message.
 */
package app.ui.auth;

import android.app.Dialog;

import app.dialog.PrivilegeDialog;
import app.startup.AppLinkUtil;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsPrivilegeCallback implements Callback<GoodsPrivilegeLinkBean> {

    public final BaseAuthActivity presenter;

    public GoodsPrivilegeCallback(BaseAuthActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GoodsPrivilegeLinkBean> call, Response<GoodsPrivilegeLinkBean> response) {

        // The loading dialog goes with any reply; a response with no body does nothing else.
        presenter.dismissLoading();
        if (response.body() != null) {
            GoodsPrivilegeLinkBean bean = response.body();

            if (bean != null) {
                int code = bean.getCode();
                // Code 101 with null data does not match the 121 to 123 test, so it falls through
                // to the toast branch.
                if (bean.getData() != null && code == 101) {
                    String couponLink = bean.getData().getCouponlink();

                    String pid = bean.getData().getPid();
                    // Result "3" resets AppConfig.authStatus to 0 and replaces any earlier dialog
                    // instead of opening the link.
                    if ("3".equals(bean.getData().getResult())) {
                        AppConfig.authStatus = 0;
                        presenter.dialog = null;
                        presenter.dialog = new PrivilegeDialog(presenter, bean.getData().getUrl(), bean.getData().getMsgstr());
                        presenter.dialog.showDialog();
                    } else {
                        // The link is opened before the dialogs are dismissed; a dialog field that
                        // is null is skipped.
                        AppLinkUtil.openLink(presenter, couponLink, pid);
                        Dialog goodsDialog = presenter.goodsDialog;
                        if (goodsDialog != null) {
                            goodsDialog.dismiss();
                        }
                        Dialog searchDialog = presenter.searchDialog;
                        if (searchDialog != null) {
                            searchDialog.dismiss();
                        }
                    }
                } else if (code == 121 || code == 122 || code == 123) {
                    EventBus.getDefault().post(new DisableData(bean.getMsg()));
                } else {
                    // Concatenating with an empty string makes a null message show as the text
                    // "null"; any exception from the toast call is swallowed.
                    String msg = "" + bean.getMsg();
                    try {
                        AppUtils.showToast(presenter, msg);
                    } catch (Exception ignore) {
                    }
                }
            }

        }

    }

    @Override
    public void onFailure(Call<GoodsPrivilegeLinkBean> call, Throwable throwable) {
        presenter.dismissLoading();
        presenter.showToast(throwable.getMessage());
    }

}
