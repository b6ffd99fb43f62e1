/*
 * Hosts a Tencent X5 bridge web view that loads a page given through the launching intent and
 * exposes native functions to its JavaScript. onCreate runs four steps in a fixed order: read the
 * intent extras, set up views that depend on those extras, register the URL interceptor and bridge
 * handlers, then apply web settings and load the URL. The bridge handlers read the user session
 * from UserManager and delegate navigation, sharing and login to IntentNavigator. The fields read
 * from the intent are shared by the view setup, the handlers and back-key handling.
 */
package com.gartaro.money.cat.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.gartaro.js.GetInfo.GetSetShareOperate;
import com.gartaro.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.js.jsbridge.BridgeHandler;
import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.BridgeWebViewClient;
import com.gartaro.js.jsbridge.CallBackFunction;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.OpenNewWebBean;
import com.gartaro.money.cat.main.bean.ShareBean;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.IntentNavigator;
import com.gartaro.money.cat.main.utils.SystemUtils;
import com.gartaro.money.cat.main.utils.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    public static final String RewardVideoCallback = "reward_video_callback";
    public static final String shareCallbackMultifunction = "share_callback_multifunction";

    /**
     * Static, so every instance shares it. It starts at 0, so the first press on a main page
     * always falls outside the 1500 ms window and only shows the toast.
     */
    private static Long lastBackPressTime = Long.valueOf(0);
    /**
     * JSON sent back to the page by getUserInfo when no user data may be returned.
     */
    private final String failResult = "{\"result\": 0}";

    private WebViewInfo webViewInfo;

    private GetSetToolBarOperation toolBarOperation;//分享选择菜单
    private OpenShareFunctionOption shareOption = new OpenShareFunctionOption();//分享选项
    /**
     * Keyed by target platform name; callMultiFunction replaces it with a new map on each call.
     */
    private HashMap<String, GetSetShareOperate> shareOperates = new HashMap<>();//每个分享平台的操作内容

    private BridgeWebView webView;
    private String pageTitle = "";
    private String url = "";
    private Boolean fullScreen = false;//true全屏 false非全屏
    /**
     * Taken from the "isMainWebVew" extra; it hides the title bar and turns on the double-press
     * exit in onBackPressed.
     */
    private boolean mainWebView = false;//是否作为主页面显示
    private RelativeLayout titleBar;
    private Boolean isLandscape = false;//true横屏显示  false竖屏显示
    private Boolean showMoreButton = false;//true显示  false隐藏
    /**
     * Assigned in configureWebView, which runs after initBridge, so the handlers and callbacks
     * read it only when they are invoked, not when they are registered.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: initViews reads mainWebView set by readIntentExtras, and
        // configureWebView loads the url field that readIntentExtras fills.
        setContentView(R.layout.layout_main);
        readIntentExtras();
        initViews();
        initBridge();
        configureWebView();
    }

    /**
     * Fields keep their defaults (empty title and URL, not full screen) unless the WebViewInfo
     * extra carries a non-empty or non-null value for them.
     */
    private void readIntentExtras() {
        webViewInfo = (WebViewInfo) getIntent().getSerializableExtra("webViewInfo");
        if (webViewInfo != null) {
            if (webViewInfo.title != null && webViewInfo.title.length() > 0) {
                this.pageTitle = webViewInfo.title;
            }
            if (webViewInfo.url != null && webViewInfo.url.length() > 0) {
                this.url = webViewInfo.url;
            }
            if (webViewInfo.isFullScreen != null) {
                this.fullScreen = webViewInfo.isFullScreen;
            }
        }

        this.mainWebView = getIntent().getBooleanExtra("isMainWebVew", false);
        // Orientation changes only when isLandscape is explicitly true; null or false leaves the
        // default orientation.
        if (webViewInfo != null && webViewInfo.isLandscape != null &&
                webViewInfo.isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private FrameLayout bannerAdContainer;

    private void initViews() {
        makeBarTransparent();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        webView = findViewById(R.id.x5WebView);

        // The banner container starts hidden; hideBanner clears it and hides it again.
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        bannerAdContainer.setVisibility(View.GONE);

        titleBar = findViewById(R.id.title_bar);
        // A main page has no title bar, and any other page shows one.
        titleBar.setVisibility(mainWebView ? View.GONE : View.VISIBLE);
    }

    private void makeBarTransparent() {
        setTransparentBar();
    }

    private void initBridge() {
        // Intercepts navigation so that payment, QQ, download and video links leave the web view,
        // and passes every other URL to the bridge client.
        webView.setWebViewClient(new BridgeWebViewClient(webView, (Activity) context) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.debug("WebViewActivity", "shouldOverrideUrlLoading.url=" + url);
                // Every path inside this block returns true, so the web view never tries to load a
                // payment scheme itself.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    boolean isWxUrl = false;
                    try {
                        boolean installed;
                        if (url.startsWith("weixin://wap/pay?")) {
                            isWxUrl = true;
                            // A WeChat pay URL is opened only if the WeChat package is installed;
                            // any other URL that starts with "alipay" checks the Alipay package
                            // instead.
                            installed = SystemUtils.isAppInstalled(context, "com.tencent.mm");
                        } else {
                            //是否安装支付宝
                            installed = SystemUtils.isAppInstalled(context, "com.alipay.android.app");
                        }
                        if (installed) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                        } else if (isWxUrl) {
                            ToastUtil.showToast(context, "客官，请先安装微信哦~");
                        } else {
                            ToastUtil.showToast(context, "客官，请先安装支付宝哦~");
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isWxUrl) {
                            ToastUtil.showToast(context, "客官，请先安装微信哦~");
                        } else {
                            ToastUtil.showToast(context, "客官，请先安装支付宝哦~");
                        }
                        return true;
                    }
                }


                // Links under this host are handed to whichever external app handles VIEW intents
                // for them.
                if (url.startsWith("http://qm.qq.com")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    AppLog.info("WebViewActivity", "跳转qq  url=" + url);
                    return true;
                }
                // Matching uses the end of the whole URL, so "a.apk" asks for confirmation but
                // "a.apk?v=1" falls through to the checks below.
                if (url.endsWith(".apk") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp")) {
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("提   示").setMessage("检测到下载程序，确认下载吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // url here is the parameter of shouldOverrideUrlLoading,
                                    // captured when the dialog is built, so confirming opens that
                                    // same link in an outside app.
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }

                            }).setNegativeButton("取消", null).create();
                    dialog.show();
                    return true;
                } else if (url.endsWith(".3gp") || url.endsWith(".mp4") || url.endsWith(".flv")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppLog.debug("WebViewActivity", "onPageFinished.url=" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                AppLog.debug("WebViewActivity", "onPageStarted::url=" + url);
            }

        });


        //获取当前用户信息
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.getUserInfo");
                // User data goes back only when a user exists, the logged-in flag is set and the
                // web view reports an app page; failing any one of these returns failResult.
                if (UserManager.currentUser == null || !UserManager.isLoggedIn || !webView.isAppPage()) {
                    function.onCallBack(failResult);
                    AppLog.info("WebViewActivity", "jsBridge.getUserInfo.callback:" + failResult);
                } else {
                    // Sets the result flag on the shared UserManager.currentUser object itself
                    // before serializing it, so the page receives result 1 alongside the user
                    // fields.
                    UserManager.currentUser.setResult(1);
                    function.onCallBack(new Gson().toJson(UserManager.currentUser));
                    AppLog.info("WebViewActivity", "jsBridge.getUserInfo.callback:" + new Gson().toJson(UserManager.currentUser));
                }
            }
        });

        //获取系统类型
        webView.registerHandler("getOS", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Fixed answer; the incoming data is ignored.
                function.onCallBack("{\"result\": 1,\"os\": \"android\"}");
            }
        });

        //打开新页面
        webView.registerHandler("openWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.openWeb:" + data);
                // The JSON fields are copied into a new WebViewInfo, so the next page receives
                // title, orientation, full-screen and more-button settings in the same form that
                // readIntentExtras reads.
                OpenNewWebBean newWebBean = new Gson().fromJson(data, OpenNewWebBean.class);
                WebViewInfo webViewInfo = new WebViewInfo();
                webViewInfo.url = newWebBean.getLink();
                AppLog.info("WebViewActivity", "openWeb.url:" + webViewInfo.url);
                webViewInfo.title = newWebBean.getTitle();
                webViewInfo.isLandscape = newWebBean.isLandscape();
                webViewInfo.isFullScreen = newWebBean.isIsFullScreen();
                webViewInfo.isShowMoreBtn = newWebBean.isShowMoreBtn();

                IntentNavigator.openWebViewWithPermission(context, webViewInfo);
            }
        });

        //分享
        webView.registerHandler("callMultiFunction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.callMultiFunction" + data);
                ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
                Gson gson = new Gson();
                // The menu layout is fixed JSON: first line "AppMessage" and "Timeline", second
                // line "refresh" and "copyLink".
                toolBarOperation = gson.fromJson("{\"callbackId\":-1,\"args\":{\"firstLine\":[\"AppMessage\",\"Timeline\"],\"secondLine\":[\"refresh\",\"copyLink\"]}}", GetSetToolBarOperation.class);
                shareOperates = new HashMap<>();
                // Must equal the number of firstLine entries in the JSON above; a larger value
                // would index past that list.
                int size = 2;
                for (int i = 0; i < size; i++) {
                    GetSetShareOperate operate = new GetSetShareOperate();
                    operate.setCallbackId(-1);
                    GetSetShareOperate.ArgsBean argsBean = new GetSetShareOperate.ArgsBean();
                    argsBean.setImgUrl(shareBean.getImgUrl());
                    argsBean.setTarget(toolBarOperation.getArgs().getFirstLine().get(i));
                    argsBean.setDesc(shareBean.getDesc());
                    argsBean.setTitle(shareBean.getTitle());
                    argsBean.setLink(shareBean.getLink());
                    operate.setArgs(argsBean);
                    //以分享平台为键
                    shareOperates.put(toolBarOperation.getArgs().getFirstLine().get(i), operate);
                }

                GetSetShareOperateMap operateMap = new GetSetShareOperateMap();
                operateMap.setMap(shareOperates);

                // The page receives no callback from this handler; function is never invoked.
                IntentNavigator.openShare(context, toolBarOperation, operateMap, shareOption, showMoreButton);

            }
        });

        //微信，朋友圈单独分享
        webView.registerHandler("wxShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.wxShare：" + data);
                ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
                shareToPlatform(context, null, false, shareBean.getTitle(), shareBean.getDesc(), shareBean.getImgUrl(), shareBean.getLink());

            }
        });

        // 分享应用
        webView.registerHandler("inviteShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.inviteShare：" + data);
                // The raw JSON string is passed along unparsed.
                IntentNavigator.openInviteShare(context, data);
            }
        });

        //退出登录
        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.logout：" + data);
                // The user is cleared before the activity stack is finished and the login screen
                // opened, so no remaining screen sees the old session.
                UserManager.Companion.getInstance().clearUser();
                ActivityStack.getInstance().finishAll();
                IntentNavigator.openLogin(context);
            }
        });

        // 显示广告
        webView.registerHandler("showBannerAd", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.showAdBanner：" + data);
                showBanner(data);
            }
        });

        // 隐藏广告
        webView.registerHandler("hideBannerAd", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.hideAdBanner：" + data);
                hideBanner();
            }
        });

        // 播放激励视频
        webView.registerHandler("playRewardVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppLog.info("WebViewActivity", "jsBridge.playRewardVideo：" + data);
                playRewardVideo(data, function);
            }
        });
    }

    public void shareToPlatform(Context context, String platform, boolean isSystemShare, String title, String description, String imageUrl, String linkUrl) {
    }

    private void configureWebView() {
        // title is not defined in this class; it comes from the superclass.
        shareOption.setActivityId(title);
        context = this;

        requestPermissions();

        // Removes every "MQQBrowser" occurrence from the default agent and appends App.userAgent,
        // e.g. "... MQQBrowser/6.2 Mobile" becomes "... /6.2 Mobile" plus the app suffix.
        String userAgent = webView.getSettings().getUserAgentString().replace("MQQBrowser", "");
        webView.getSettings().setUserAgentString(userAgent + App.userAgent);

        webView.setDrawingCacheEnabled(true);

        WebSettings webSetting = webView.getSettings();
        // DOM storage lets pages keep data in localStorage and sessionStorage.
        webSetting.setDomStorageEnabled(true);//设置开启DOM存储API权限

        webSetting.setAllowFileAccess(true);

        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        // viewport
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading comes last so that the user agent and settings above already apply to the first
        // request.
        webView.loadUrl(url);
    }

    private void playRewardVideo(String data, CallBackFunction function) {
    }

    private void hideBanner() {
        // Removing the child views before hiding the container means a later show starts from an
        // empty container.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.setVisibility(View.GONE);
    }

    private void showBanner(String data) {

    }


    //检测权限
    private void requestPermissions() {
        // The request is made only when permissionFlag(this, false) returns true.
        if (SystemUtils.permissionFlag(this, false)) {
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                @Override
                public void onAllPermissionOk(Permission[] permissions) {
                    // The grant and the denial callbacks make the same call, so the outcome of the
                    // request does not change what gets recorded.
                    SystemUtils.permissionFlag(context, true);
                }

                @Override
                public void onPermissionDenied(Permission[] permissions) {
                    SystemUtils.permissionFlag(context, true);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Web history is unwound first; the activity is left only when the page cannot go back any
        // further.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else
            // 主页面需连按两次返回键才退出
            if (mainWebView) {
                long currentTime = System.currentTimeMillis();
                // A second press within 1500 ms finishes the activity. For example, a press at
                // 10000 ms shows the toast and stores 10000; a press at 11200 ms (gap 1200)
                // finishes; a press at 12000 ms instead (gap 2000) shows the toast again and
                // stores 12000.
                if (currentTime - lastBackPressTime > 1500) {
                    ToastUtil.showToast(context, "再按一次退出");
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                }
            } else {
                // Pages other than the main page close on a single press once their history is
                // used up.
                finish();
            }
    }
}
