/*
 * Receives the privilege link reply requested by the buy tap for source "1" goods whose goodsType
 * is "1". It hides the owner's loader, acts only on code 101 with data, posts DisableData for
 * codes 121 to 123, and toasts the message otherwise.
 */
package app.startup;

import app.dialog.PrivilegeDialog;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the privilege link reply. A result of "3" resets AppConfig.authStatus and shows
 * PrivilegeDialog while keeping the detail dialog open. Any other result opens couponLink with pid
 * and closes both dialogs.
 */
public class PrivilegeLinkCallback implements Callback<GoodsPrivilegeLinkBean> {

    /**
     * The shared GoodsRedirector that holds the activity and the dialogs this callback shows or
     * closes.
     */
    public final GoodsRedirector owner;

    public PrivilegeLinkCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<GoodsPrivilegeLinkBean> call, Response<GoodsPrivilegeLinkBean> response) {
        if (response.body() != null) {
            //加载完成进行的操作
            GoodsPrivilegeLinkBean result = response.body();
            owner.hideLoading();

            if (result != null) {
                int code = result.getCode();
                // Null data does not stop the handling here: it falls through to the code checks,
                // so code 101 with null data shows a toast.
                if (result.getData() != null && code == 101) {
                    String couponLink = result.getData().getCouponlink();
                    String pid = result.getData().getPid();
                    if ("3".equals(result.getData().getResult())) {
                        AppConfig.authStatus = 0;
                        // The old dialog reference is dropped, and only the newest one is kept on
                        // the owner.
                        owner.privilegeDialog = null;
                        owner.privilegeDialog = new PrivilegeDialog(owner.activity, result.getData().getUrl(), result.getData().getMsgstr());

                        // hostActivity is set after construction and before showDialog.
                        owner.privilegeDialog.hostActivity = owner.activity;

                        owner.privilegeDialog.showDialog();
                    } else {
                        // couponLink and pid both come from the reply's data.
                        AppLinkUtil.openLink(owner.activity, couponLink, pid);
                        if (owner.detailDialog != null) {
                            owner.detailDialog.dismiss();
                        }
                        if (owner.searchDialog != null) {
                            owner.searchDialog.dismiss();
                        }
                    }
                } else if (code == 121 || code == 122 || code == 123) {

                    org.greenrobot.eventbus.EventBus.getDefault().post(new DisableData(result.getMsg()));
                } else {

                    owner.showToast(result.getMsg() + "");
                }
            }
        } else {
            // An HTTP error reply has no body: the loader goes and the status is shown.
            owner.hideLoading();
            owner.showNetworkMessage(response.message());
        }
    }

    @Override
    public void onFailure(Call<GoodsPrivilegeLinkBean> call, Throwable throwable) {
        // A transport failure hides the loader and shows the network-dependent message.
        owner.hideLoading();
        owner.showNetworkMessage(throwable.getMessage());
    }
}
