/*
 * Works like GoodsPrivilegeCallback except in the success path: for code 101 it opens getTljUrl()
 * of the activity's current goods instead of a link from the response, still paired with the
 * response's pid. The PrivilegeDialog for result "3", the DisableData event for codes 121 to 123,
 * the toast for other codes and the failure toast behave the same.
 */
package app.ui.auth;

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

public class GoodsPrivilegeSmartCallback implements Callback<GoodsPrivilegeLinkBean> {

    public final BaseAuthActivity presenter;

    public GoodsPrivilegeSmartCallback(BaseAuthActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GoodsPrivilegeLinkBean> call, Response<GoodsPrivilegeLinkBean> response) {

        // The loading dialog goes with any reply; with no body nothing else happens.
        presenter.dismissLoading();
        if (response.body() != null) {
            GoodsPrivilegeLinkBean bean = response.body();

            if (bean != null) {
                int code = bean.getCode();
                if (bean.getData() != null && code == 101) {
                    // When the activity holds no goods, an empty string is passed to
                    // AppLinkUtil.openLink.
                    String url = presenter.goods == null ? "" : presenter.goods.getTljUrl();

                    String pid = bean.getData().getPid();
                    // Result "3" resets AppConfig.authStatus to 0 and shows a new PrivilegeDialog
                    // with the response's url and msgstr instead of opening any link.
                    if ("3".equals(bean.getData().getResult())) {
                        AppConfig.authStatus = 0;
                        presenter.dialog = null;
                        presenter.dialog = new PrivilegeDialog(presenter, bean.getData().getUrl(), bean.getData().getMsgstr());
                        presenter.dialog.showDialog();
                    } else {
                        AppLinkUtil.openLink(presenter, url, pid);
                        // Each dialog field is checked for null, since either may be absent.
                        if (presenter.goodsDialog != null) {
                            presenter.goodsDialog.dismiss();
                        }
                        if (presenter.searchDialog != null) {
                            presenter.searchDialog.dismiss();
                        }
                    }
                } else if (code == 121 || code == 122 || code == 123) {
                    EventBus.getDefault().post(new DisableData(bean.getMsg()));
                } else {
                    // A null message becomes the text "null"; exceptions from the toast are
                    // ignored.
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
