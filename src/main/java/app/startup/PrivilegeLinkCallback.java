package app.startup;

import app.dialog.PrivilegeDialog;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;

import j.b_2;
import j.d_2;
import j.m;

/**
 * Handles the privilege link reply. A result of "3" resets privilegeState and shows
 * PrivilegeDialog while keeping the detail dialog open. Any other result opens couponLink with pid
 * and closes both dialogs.
 */
public class PrivilegeLinkCallback implements d_2<GoodsPrivilegeLinkBean> {

    public final GoodsRedirector owner;

    public PrivilegeLinkCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<GoodsPrivilegeLinkBean> call, m<GoodsPrivilegeLinkBean> response) {
        if (response.d() != null) {
            //加载完成进行的操作
            GoodsPrivilegeLinkBean result = response.d();
            owner.hideLoading();

            if (result != null) {
                int entity = result.getCode();
                // Unlike the JD and pdd callbacks, a null data still reaches the 121–123 event or
                // the toast.
                if (result.getData() != null && entity == 101) {
                    String couponLink = result.getData().getCouponlink();
                    String pid = result.getData().getPid();
                    if ("3".equals(result.getData().getResult())) {
                        AppConfig.authStatus = 0;
                        owner.privilegeDialog = null;
                        owner.privilegeDialog = new PrivilegeDialog(owner.activity, result.getData().getUrl(), result.getData().getMsgstr());

                        // hostActivity is set before showDialog.
                        owner.privilegeDialog.hostActivity = owner.activity;

                        owner.privilegeDialog.showDialog();
                    } else {
                        AppLinkUtil.openLink(owner.activity, couponLink, pid);
                        if (owner.detailDialog != null) {
                            owner.detailDialog.dismiss();
                        }
                        if (owner.searchDialog != null) {
                            owner.searchDialog.dismiss();
                        }
                    }
                } else if (entity == 121 || entity == 122 || entity == 123) {

                    org.greenrobot.eventbus.c_2.a().d(new DisableData(result.getMsg()));
                } else {

                    owner.showToast(result.getMsg() + "");
                }
            }
        }
    }

    @Override
    public void a(b_2<GoodsPrivilegeLinkBean> call, Throwable throwable) {
        owner.showNetworkMessage(throwable.getMessage());
    }
}
