/*
 * Bridges JavaScript in a WebView to native actions: page script calls the @JavascriptInterface
 * methods to open shopping apps or WeChat mini programs, copy text, open native screens and read
 * user data. Most launch paths try the installed app through its scheme URL first, then a WeChat
 * mini program, then a WebPagePJWActivity web page. The "pdd" authorization check sends a signed
 * request, and CheckPddAuthSucc chooses by response code whether pddAuth runs, an event is posted
 * or a toast is shown. Per-instance fields hold the last authorization response, while the static
 * Kepler fields are shared by every instance.
 */
package com.dorrivik.ymsh.utils;

import app.util.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.api.YmshApi;
import app.dialog.PrivilegeDialog;
import app.dialog.PddAuthDialog;
import app.startup.AppLinkUtil;
import lib.shop.app.ui.callback.AuthBackCallback;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CloseTbAuthData;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to one activity, and position tells the bridge which screen hosts it.
 */
public class JavascriptHandler {
    /**
     * isBack and isClose act only when this is 4, and they then cast activity to
     * AliAuthWebViewActivity, so that value needs that host.
     */
    public int position;
    public Activity activity;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    public ProgressDialog progressDialog;

    /**
     * Chooses the branch in pddAuth; CheckPddAuthSucc sets it to false on response code 601.
     */
    public boolean isAuth = false;
    /**
     * H5Url, microAppId and path hold the last code-601 response and feed the mini-program
     * fallback in pddAuth.
     */
    public String H5Url = "";
    public String microAppId = "";
    public String path = "";
    public ProgressDialog Pddialog;

    /**
     * mKelperTask, mKeplerAttachParameter and mHandler are static, so each "jd" launch from any
     * instance replaces the values left by the previous one.
     */
    public static KelperTask mKelperTask;
    public static KeplerAttachParameter mKeplerAttachParameter;
    public static Handler mHandler;
    public static Boolean autoLink = false; //自动唤端
    public static String linkUrl = "";
    public static boolean canUseShortUrl = true;//是否可以使用短链


    // 跳转回调
    public static OpenAppAction mOpenAppAction = new OpenAppAction() {

        // The status callback ignores its result, so the outcome of opening the JD page is not
        // reported anywhere.
        @Override
        public void onStatus(final int result, final String message) {
        }
    };


    /**
     * Stores the host activity and position; the activity is used for preferences, dialogs and
     * every startActivity call.
     */
    public JavascriptHandler(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Builds a parameter map from three stored preferences plus a fixed version, signs it and
     * posts it asynchronously. Retrofit on Android delivers the callbacks on the main thread. A
     * response with no body is ignored, and a network failure shows the exception message as a
     * toast.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void openPddAuth() {
        //H5页面是否已经过授权
        HashMap param = new HashMap<String, Object>();
        // Preferences default to empty text. The later + "" turns a null value into the text
        // "null" rather than a null map entry.
        String userId = (String) AppUtils.getPreference(activity, "user_id", "");
        String merchantId = (String) AppUtils.getPreference(activity, "merchant_id", "");
        String appId = (String) AppUtils.getPreference(activity, "app_id", "");
        param.put("merchantId", merchantId + "");
        param.put("appId", appId + "");
        param.put("userId", userId + "");
        param.put("devVersion", "1.4.3");
        //签名sign
        String sign = AppLinkUtil.digest(AppLinkUtil.joinParams(param) + "YOUR_SIGN_SALT");
        param.put("sign", sign);

        AppUtils.getApiClient().create(YmshApi.class).checkPddAuth(param).enqueue(new Callback<CheckPddAuthBean>() {
            @Override
            public void onResponse(retrofit2.Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
                // A null body (for example on an error status) skips CheckPddAuthSucc, and nothing
                // is shown to the user.
                if (response.body() != null) {
                    CheckPddAuthSucc(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CheckPddAuthBean> call, Throwable t) {
                AppUtils.showToast(activity, t.getMessage());
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void CheckPddAuthSucc(CheckPddAuthBean response) {
        if (response != null) {

            int code = response.getCode();
            CheckPddAuthBean.DataBean data = response.getData();
            // Null data or code 101 ends here silently. Code 601 stores the URLs and starts
            // pddAuth, codes 121 to 123 post DisableData, and any other code toasts the server
            // message.
            if (data != null && code != 101) {
                if (code == 601) {
                    isAuth = false;
                    H5Url = data.getUrl();
                    // If the response has no WeChat app part, microAppId and path keep the values
                    // from an earlier response, starting as empty text.
                    if (data.getWechatApp() != null) {
                        microAppId = data.getWechatApp().getAppId();
                        path = data.getWechatApp().getPath();
                    }

                    pddAuth(data.getSchemaUrl(), data.getUrl());
                } else if (code == 121 || code ==122 || code ==123){
                    // Posted on the default EventBus so that subscribers elsewhere can react to a
                    // disabled account message.
                    EventBus.getDefault().post(new DisableData(response.getMsg()));
                } else {
                    AppUtils.showToast(activity, response.getMsg());
                }
            }
        }
    }


    /**
     * When isAuth is true, an installed app is opened through AppLinkUtil.openLink; otherwise the
     * stored H5Url, microAppId and path go to the mini-program launcher. When isAuth is false, a
     * PddAuthDialog is shown with the same links instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void pddAuth(String schemaUrl, String url) {
        if (isAuth) {
            boolean hadInstallApp = AppLinkUtil.isAppInstalled(activity, "com.xunmeng.pinduoduo");
            if (hadInstallApp) {
                //直接跳转拼多多小程序
                AppLinkUtil.openLink(activity, schemaUrl, url, path);
            } else {
                //直接跳转拼多多小程序
                launchLittleAppbyPDD(activity, H5Url, microAppId, path);
            }
        } else {
            //弹框提示 用户授权
            PddAuthDialog pddAuthDialog = new PddAuthDialog(activity, schemaUrl, url, path);
            pddAuthDialog.showDialog();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void launchLittleAppbyPDD(Activity activity, String url, String userName, String path) {
        try {
            String appId = AppConfig.wxAppId;
            // The API object is registered with this app's own WeChat id from AppConfig; the
            // target mini program is chosen by req.userName.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            boolean hadInstalledWechat = api.isWXAppInstalled();
            if (!hadInstalledWechat) {
                activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", url).putExtra("type", "pdd"));
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                req.userName = userName;
                req.path = path;
                // The request always asks for the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        } catch (Exception e) {
            AppUtils.showToast(activity, "需要打开悬浮窗权限");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JavascriptInterface
    public void copyText(String text) {
        // The copy runs on the calling thread, and only the toast is moved to the UI thread.
        AppLinkUtil.copyToClipboard(activity, text);
        // JS calls arrive on the WebView's thread; the toast needs the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showIconToast(activity, "复制成功", R.drawable.ymsh_2021_toast_img);
            }
        });
    }

    @JavascriptInterface
    public void toCpsApp(String platform, String schemeUrl, String fallbackUrl, String path) {
        if ("pdd".equals(platform)) {
            boolean hadInstallApp = AppLinkUtil.isAppInstalled(activity, "com.xunmeng.pinduoduo");
            if (!AppUtils.isEmpty(schemeUrl) && hadInstallApp) {
                // The scheme URL is handed to whatever activity handles ACTION_VIEW for it;
                // NEW_TASK starts it in its own task.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(schemeUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                //直接跳转拼多多小程序
                try {
                    String appId = AppConfig.wxAppId;
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                    boolean hadInstalledWechat = api.isWXAppInstalled();
                    if (!hadInstalledWechat) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl).putExtra("type", "pdd"));
                    } else {
                        if (AppUtils.isEmpty(path)) {
                            activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl).putExtra("type", "pdd"));
                        } else {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_PDD_MINI_PROGRAM_ID";
                            req.path = path;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        }
                    }
                } catch (Exception e) {
                }
            }

        } else if ("jd".equals(platform)){
            boolean hadInstallApp = AppLinkUtil.isAppInstalled(activity, "com.jingdong.app.mall");
            if (!AppUtils.isEmpty(schemeUrl) && hadInstallApp) {
                mKeplerAttachParameter = new KeplerAttachParameter();
                mHandler = new Handler();
                // The JD app page is opened through the Kepler web view service with a fresh
                // attach parameter, and the returned task is kept in the static field.
                mKelperTask = com.kepler.jd.login.KeplerApiManager.getWebViewService().openAppWebViewPage(activity, schemeUrl, mKeplerAttachParameter, mOpenAppAction);
            } else {
                try {
                    String appId = AppConfig.wxAppId;
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                    boolean hadInstalledWechat = api.isWXAppInstalled();
                    if (!hadInstalledWechat) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl).putExtra("type", "jd")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        if (AppUtils.isEmpty(path)) {
                            activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl).putExtra("type", "jd")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_JD_MINI_PROGRAM_ID";
                            req.path = path;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @JavascriptInterface
    public void goJumpApp(String platform, String schemeUrl, String userName, String path, String fallbackUrl) {
        try {
            if (platform.equals("pdd")) {
                boolean hadInstallApp = AppLinkUtil.isAppInstalled(activity, "com.xunmeng.pinduoduo");

                if (!AppUtils.isEmpty(schemeUrl) && hadInstallApp) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(schemeUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    String appId = AppConfig.wxAppId;
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                    boolean hadInstalledWechat = api.isWXAppInstalled();
                    if (!hadInstalledWechat) {
                        // These fallback intents carry only "url", without the "type" extra set by
                        // toCpsApp.
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                    } else {
                        // The web page is used only when both userName and path are empty;
                        // userName "a" with path "" still sends a mini-program request with an
                        // empty path.
                        if (AppUtils.isEmpty(userName) && AppUtils.isEmpty(path)) {
                            activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                        } else {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = userName;
                            req.path = path;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        }
                    }
                }
            } else if (platform.equals("jd")) {
                boolean hadInstallApp = AppLinkUtil.isAppInstalled(activity, "com.jingdong.app.mall");

                if (!AppUtils.isEmpty(schemeUrl) && hadInstallApp) {
                    mKeplerAttachParameter = new KeplerAttachParameter();
                    mHandler = new Handler();
                    mKelperTask = com.kepler.jd.login.KeplerApiManager.getWebViewService().openAppWebViewPage(activity, schemeUrl, mKeplerAttachParameter, mOpenAppAction);

                } else {
                    String appId = AppConfig.wxAppId;
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                    boolean hadInstalledWechat = api.isWXAppInstalled();
                    if (!hadInstalledWechat) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                    } else {
                        if (AppUtils.isEmpty(userName) && AppUtils.isEmpty(path)) {
                            activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                        } else {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = userName;
                            req.path = path;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        }
                    }
                }
            } else if (platform.equals("jx")) {
                String appId = AppConfig.wxAppId;
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                boolean hadInstalledWechat = api.isWXAppInstalled();
                if (!hadInstalledWechat) {
                    activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                } else {

                    if (AppUtils.isEmpty(userName) && AppUtils.isEmpty(path)) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", fallbackUrl));
                    } else {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = userName;
                        req.path = path;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void goGoodsDetail(String id , String goodsId , String tbGoodsId, String thirdSource, String goodsSource) {
        activity.startActivity(new Intent(activity, CommodityActivity290.class)
                .putExtra("id", "" + id)
                .putExtra("goodsId", "" + goodsId)
                .putExtra("tbGoodsId", "" + tbGoodsId)
                .putExtra("thirdSource", "" + thirdSource)
                .putExtra("goodsSource", "" + goodsSource));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JavascriptInterface
    public void openTbAuthEx(String url, String msgstr) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("url", url);
            parameters.put("msgstr", msgstr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Resets the shared AppConfig.authStatus to 0 before the dialog is posted.
        AppConfig.authStatus = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivilegeDialog privilegeDialog = new PrivilegeDialog(activity,  url,  msgstr);
                privilegeDialog.showDialog();
            }
        });
    }

    @JavascriptInterface
    public void isHideInput() {
        AppLinkUtil.hideKeyboard(activity, null);
    }

    @JavascriptInterface
    public void isTbAuthSuccess(String jsonstr) {
        EventBus.getDefault().post(new CloseTbAuthData(jsonstr));
    }


    @JavascriptInterface
    public void isBack() {

        if (position == 4) {
            ((AliAuthWebViewActivity) activity).runOnUiThread(new AuthBackCallback((AliAuthWebViewActivity) activity));
        }
    }


    @JavascriptInterface
    public void homeImgClick(String imgUrl, String url, String openType, String wxAppId) {
    }

    @JavascriptInterface
    public void goLaunchLittleApp( String userName, String path, String url) {
        try {

            String appId = AppConfig.wxAppId;
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            boolean hadInstalledWechat = api.isWXAppInstalled();
            if (!hadInstalledWechat) {
                activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", url));
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }

        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public String pubrep() {
        String userId = (String) AppUtils.getPreference(activity, "user_id", "");
        String merchantId = (String) AppUtils.getPreference(activity, "merchant_id", "");
        String appId = (String) AppUtils.getPreference(activity, "app_id", "");
        String mobile = (String) AppUtils.getPreference(activity, "mobile_key", "");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("merchantId", merchantId);
            parameters.put("appId", appId);
            parameters.put("userId", userId);
            parameters.put("mobile", mobile);
            parameters.put("appversion", "1.4.3");
            parameters.put("appname", "ymsh");
        } catch (JSONException e) {

        }
        return parameters.toString();
    }

    @JavascriptInterface
    public void isClose() {
        if (position == 4) {
            ((AliAuthWebViewActivity) activity).finish();
        }
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return AppConfig.statusBarHeight;
    }

    @JavascriptInterface
    public void jumpToNativeForHead(String url, boolean isFullToolbar) {
        activity.startActivity(new Intent(activity, AliAuthWebViewActivity.class)
                .putExtra(AppConfig.extraUrl, url)
        );
    }

    /**
     * Short and long toast helpers on the host activity; Toast needs to be called from a thread
     * with a Looper.
     */
    private void toast(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    private void toastLong(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    /**
     * The first call creates an indeterminate dialog that the user cannot cancel; later calls
     * reuse that one dialog, update its title and message, and show it again.
     */
    public void showProgressDialog(String title, String message) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, title, message, true, false);
        } else {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /**
     * Only dismisses; the dialog object is kept so that the next showProgressDialog reuses it.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
