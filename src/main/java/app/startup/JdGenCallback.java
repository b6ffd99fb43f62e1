/*
 * Handles the reply to the jd link request made by the detail dialog's buy tap. On code 101 it
 * opens the returned URL through the Kepler web view service when the checked package is
 * installed. Otherwise it stores the URL and mini-program path on the owner and either launches
 * the WeChat mini program or opens the web page. It hides the owner's loader first and closes the
 * detail dialog after either way of opening.
 */
package app.startup;

import android.content.Intent;
import android.os.Handler;
import app.analytics.UnionUrlCallback;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.JdGenByGoodsBean;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JdGenCallback implements Callback<JdGenByGoodsBean> {

    /**
     * The shared GoodsRedirector whose activity, loader, dialogs and link fields this callback
     * reads and writes.
     */
    public final GoodsRedirector owner;

    public JdGenCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<JdGenByGoodsBean> call, Response<JdGenByGoodsBean> response) {
        if (response.body() != null) {
            //加载完成进行的操作
            JdGenByGoodsBean result = response.body();
            owner.hideLoading();

            if (result != null) {
                int code = result.getCode();
                JdGenByGoodsBean.DataBean data = result.getData();
                // Null data ends the handling with no message, whatever the code; the loader is
                // already hidden at that point.
                if (data != null) {
                    if (code == 101) {

                        if (AppLinkUtil.isAppInstalled(owner.activity, "com.jingdong.app.mall")) {
                            // keplerSession and handler are set on the owner before the page
                            // opens, because keplerCallback posts through handler when the service
                            // reports a status.
                            owner.keplerSession = new com.kepler.jd.sdk.bean.KeplerAttachParameter();
                            owner.handler = new Handler();
                            com.kepler.jd.login.KeplerApiManager.getWebViewService().openAppWebViewPage(owner.activity, data.getUrl(), owner.keplerSession, new UnionUrlCallback(owner.keplerCallback));
                        } else {

                            // The fields are written to the owner first so that the launch below
                            // reads them. When wechatApp is absent, miniPath keeps its value from
                            // an earlier reply.
                            owner.linkUrl = data.getUrl();
                            if (data.getWechatApp() != null) {
                                owner.miniUserName = "YOUR_JD_MINI_PROGRAM_ID";
                                owner.miniPath = data.getWechatApp().getPath();
                            }

                            // 未安装微信时打开网页，否则拉起小程序
                            try {
                                IWXAPI api = WXAPIFactory.createWXAPI(owner.activity, AppConfig.wxAppId);
                                if (!api.isWXAppInstalled()) {
                                    owner.activity.startActivity(new Intent(owner.activity, WebPagePJWActivity.class).putExtra("url", owner.linkUrl).putExtra("type", "jd").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = owner.miniUserName;
                                    req.path = owner.miniPath;
                                    req.miniprogramType = 0;// 正式版
                                    api.sendReq(req);
                                }
                            } catch (Exception e) {
                                owner.showToast("需要打开悬浮窗权限");
                            }
                        }
                        // Closes the detail dialog after either branch; the search dialog is left
                        // as it is.
                        if (owner.detailDialog != null) {
                            owner.detailDialog.dismiss();
                        }
                    } else if (code == 121 || code == 122 || code == 123) {

                        org.greenrobot.eventbus.EventBus.getDefault().post(new DisableData(result.getMsg()));
                    } else {

                        owner.showToast(result.getMsg() + "");
                    }
                }
            }
        } else {
            // An HTTP error reply has no body: the loader goes and the status is shown.
            owner.hideLoading();
            owner.showNetworkMessage(response.message());
        }
    }

    @Override
    public void onFailure(Call<JdGenByGoodsBean> call, Throwable throwable) {
        // A transport failure also hides the loader, and the message shown depends on whether the
        // network is up.
        owner.hideLoading();
        owner.showNetworkMessage(throwable.getMessage());
    }
}
