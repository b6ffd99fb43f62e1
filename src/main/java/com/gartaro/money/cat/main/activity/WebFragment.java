/*
 * Hosts one X5 web page inside a fragment and connects it to native features: user info and token
 * refresh, sharing, banner, interstitial and reward-video ads, payment and app launching, file
 * picking and downloads. The WebView is set up lazily: onResume, setUserVisibleHint and
 * onHiddenChanged all call tryLoadWebView, which runs initWebViewClient and then initWebView once
 * the fragment is both resumed and visible. Pages call in through named bridge handlers and two
 * JavaScript interface objects. Many answers come back later as EventBus messages, and most of
 * these carry a tag that is compared with fragmentTag, so each fragment handles only its own
 * events. Each feature keeps at most one pending bridge callback in a field and clears it after
 * answering it once.
 */
package com.gartaro.money.cat.main.activity;

import app.api.ServerSetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.OpenAuthTask;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.gartaro.js.GetInfo.GetSetShareOperate;
import com.gartaro.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.BridgeWebViewClient;
import com.gartaro.js.jsbridge.CallBackFunction;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.AppInfoEntity;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.bean.GetUserInfo;
import com.gartaro.money.cat.main.bean.OpenDeepLinkEntity;
import com.gartaro.money.cat.main.bean.OpenNewWebBean;
import com.gartaro.money.cat.main.bean.RewardVideoResult;
import com.gartaro.money.cat.main.bean.ShareBean;
import com.gartaro.money.cat.main.bean.UidInfo;
import com.gartaro.money.cat.main.bean.WeChatMiniProgram;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.other.JavascriptShareBridge;
import com.gartaro.money.cat.main.other.TimerManager;
import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.user.EntranceManager;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.UserPreferences;
import com.gartaro.money.cat.main.user.VersionInfoManager;
import com.gartaro.money.cat.main.utils.ClickThrottle;
import com.gartaro.money.cat.main.utils.DeviceIdUtil;
import com.gartaro.money.cat.main.utils.DialogUtils;
import com.gartaro.money.cat.main.utils.IntentNavigator;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.ToastUtil;
import com.gartaro.money.cat.main.utils.RsaUtil;
import com.gartaro.money.cat.main.utils.StringUtils;
import com.gartaro.money.cat.main.utils.SystemUtils;
import com.gartaro.money.cat.main.download.DownloadUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for the title bar's back, close and more buttons, which
 * are wired in bindViews and dispatched in onClick.
 */
public class WebFragment extends Fragment implements View.OnClickListener {

    private BridgeWebView webView;
    private ProgressBar progressBar;
    private FrameLayout bannerContainer;
    private RelativeLayout titleBar;
    private TextView titleView;
    private RelativeLayout closeButton;
    private RelativeLayout moreButton;
    private Context context;

    /**
     * title, url and fullScreen start from defaults and are overwritten in parseArguments when the
     * WebViewInfo argument carries non-empty or non-null values. title keeps the argument value;
     * page titles reported by the browser only change titleView.
     */
    private String title = "";
    private String url = "";
    /**
     * uuid comes from the "uuid" argument. fragmentTag and activityTag append fixed suffixes to
     * it, and fragmentTag is the key that incoming EventBus messages and ad results are matched
     * against.
     */
    private String uuid = "";
    private String fragmentTag = "";
    private String activityTag = "";
    private Boolean fullScreen = false;
    private Boolean showTitleBar = true;
    /**
     * isMainWebView hides the title bar. gameHome is true only for a main web view whose uuid
     * contains "game", and it enables the game-page hooks in onMessageEvent, onResume and
     * setUserVisibleHint.
     */
    private boolean isMainWebView = false;
    private boolean gameHome = false;
    private WebViewInfo webViewInfo;
    private Boolean hasUserFlag = false;
    private Boolean shareFlag = false;
    /**
     * JSON failure reply sent to the page when getUserInfo is refused or the Alipay auth result
     * arrives after the context is gone.
     */
    private final String failureResult = "{\"result\": 0,\"msg\": \"失败\"}";

    /**
     * Share state for the "more" panel. shareOption is given fragmentTag as its activity id in
     * initWebView, so share results come back tagged for this fragment. shareOperateMap is keyed
     * by share target and rebuilt by callMultiFunction and SdwShareSetting. toolBarOperation stays
     * null until one of those runs.
     */
    private OpenShareFunctionOption shareOption = new OpenShareFunctionOption();
    private HashMap<String, GetSetShareOperate> shareOperateMap = new HashMap<>();
    private GetSetToolBarOperation toolBarOperation;

    /**
     * Pending file-chooser callbacks: uploadCallback for the single-Uri openFileChooser path and
     * uploadCallbackMulti for onShowFileChooser. Each is answered once from the ActivityResult
     * event and then cleared.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackMulti;
    /**
     * lastRefreshTime rate-limits double-tap refreshes. progress holds the bar value read just
     * before an animation starts. progressDone makes the fade-out run only once per load until the
     * fade finishes.
     */
    private long lastRefreshTime = 0L;
    int progress = 0;
    boolean progressDone = false;
    private boolean backPressed = false;

    //广告相关
    private ATBannerView bannerView;
    /**
     * Timestamps for the 5-second interstitial and reward-video throttles. The ad objects are
     * created on first use and then reused.
     */
    private long lastInterstitialTime = 0L;
    private long lastRewardTime = 0L;
    private ATInterstitial interstitialAd;
    private ATRewardVideoAd rewardVideoAd;
    private Dialog loadingDialog = null;
    /**
     * Time of the last reported ad click, used to send at most one report per 60 seconds.
     */
    private long lastAdClickTime = 0L;

    //回调广告相关
    private CallBackFunction interstitialCallback;
    /**
     * Each callback holds the page's pending bridge reply for one feature. A new request replaces
     * the earlier callback, and the notify methods clear it after replying so no reply is sent
     * twice.
     */
    private CallBackFunction rewardVideoCallback;
    private CallBackFunction bannerCallback;
    private CallBackFunction tokenCallback;
    private CallBackFunction multiFunctionCallback;
    /**
     * Set by the SdwShareSetting event. When a share result arrives and no multiFunctionCallback
     * is pending, it makes the result go to the page's shandwshare success or cancel functions.
     */
    private boolean shareFromSdw = false;

    // 懒加载相关变量
    private boolean viewLoaded = false;
    /**
     * Lazy-load gate: tryLoadWebView starts the page only when viewLoaded is false and both
     * visible and resumed are true. visibilityChanged records that setUserVisibleHint has run, so
     * onResume then stops deriving visible from isHidden.
     */
    private boolean visible = false;
    private boolean resumed = false;
    private boolean visibilityChanged = false;
    /**
     * Set when the page hands off to an external payment app, so onResume can step back from or
     * reload the payment page once the user returns.
     */
    private boolean alipayPending = false;
    private boolean weixinPayPending = false;
    /**
     * backgrounded and stopTime are set in onStop. onResume uses them to wake the game home page
     * and to force a refresh after more than 300000 ms (5 minutes) away.
     */
    private boolean backgrounded = false;
    /**
     * Set when a long-background refresh happens. It makes the next showInterAd request return at
     * once and then resets itself.
     */
    private boolean skipNextRefresh = false;
    private long stopTime = 0L;
    /**
     * Time the WebView was first loaded. Double-tap refreshes are ignored until more than 3000 ms
     * after it.
     */
    private long createTime = 0L;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 立即设置基础界面，不初始化复杂组件
        View rootView = inflater.inflate(R.layout.layout_web_fragment, container, false);
        // Arguments are parsed before bindViews because bindViews reads title, isMainWebView,
        // showTitleBar and webViewInfo.
        parseArguments();
        bindViews(rootView);
        // 不立即初始化WebView，等待可见时再初始化
        return rootView;
    }

    private void parseArguments() {
        // Reads the optional WebViewInfo, then the plain url argument, which wins over
        // webViewInfo.url when present. If neither supplies one, the default passed to getString
        // is a fixed address used only when url is still empty.
        webViewInfo = (WebViewInfo) getArguments().getSerializable("webViewInfo");
        if (webViewInfo != null) {
            if (webViewInfo.title != null && webViewInfo.title.length() > 0) {
                title = webViewInfo.title;
            }
            if (webViewInfo.url != null && webViewInfo.url.length() > 0) {
                url = webViewInfo.url;
            }
            if (webViewInfo.isFullScreen != null) {
                fullScreen = webViewInfo.isFullScreen;
            }
            if (webViewInfo.showTitleBar != null) {
                showTitleBar = webViewInfo.showTitleBar;
            }
        }
        // The argument key is spelled "isMainWebVew", and callers must use that exact key.
        isMainWebView = getArguments().getBoolean("isMainWebVew", false);
        url = getArguments().getString("url", url.length() == 0 ? "http://www.web.example/world/center" : url);
        uuid = getArguments().getString("uuid", "");
        // gameHome needs both flags. For example, uuid "game_1" on a non-main view leaves gameHome
        // false.
        if (isMainWebView && uuid.contains("game")) {
            gameHome = true;
        }
        // For uuid "game_1" this gives fragmentTag "game_1_fragment". The SdwShareSetting branch
        // rebuilds a tag the same way from the entity's fragment id to compare it with this one.
        fragmentTag = uuid + "_fragment";
        activityTag = uuid + "_activity";
        AppLog.info("WebFragment", "isMainWebVew=" + isMainWebView + "  uuid=" + fragmentTag);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindViews(View rootView) {
        progressBar = rootView.findViewById(R.id.myProgressBar);
        webView = rootView.findViewById(R.id.x5WebView);
        bannerContainer = rootView.findViewById(R.id.bannerAdContainer);
        // The banner area stays hidden until a page asks for a banner through showBannerAd.
        bannerContainer.setVisibility(View.GONE);
        moreButton = rootView.findViewById(R.id.rl_more_btn);
        // All three title-bar buttons route to this fragment's onClick. The close button starts
        // hidden and is shown after the first back navigation inside the page.
        rootView.findViewById(R.id.rl_more_btn).setOnClickListener(this);
        rootView.findViewById(R.id.rl_back).setOnClickListener(this);
        rootView.findViewById(R.id.rl_close).setOnClickListener(this);
        titleView = rootView.findViewById(R.id.title_name);
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        titleBar = rootView.findViewById(R.id.title_bar);
        closeButton = rootView.findViewById(R.id.rl_close);
        closeButton.setVisibility(View.GONE);
        // The main web view never shows the title bar, whatever showTitleBar says. Other views
        // follow the argument, which defaults to shown.
        if (isMainWebView) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        // The more button is shown only when a WebViewInfo argument exists and its isShowMoreBtn
        // flag is set.
        moreButton.setVisibility(webViewInfo == null || !webViewInfo.isShowMoreBtn ? View.GONE : View.VISIBLE);
    }

    private void initWebView() {
        // The share option is tagged with fragmentTag so share results posted on EventBus can be
        // matched in onMessageEvent.
        shareOption.setActivityId(fragmentTag);
        // EventBus registration happens here, on first lazy load, so events posted before the page
        // is loaded are not received. The isRegistered check keeps a second registration from
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getContext();
        // Removes the "MQQBrowser" token from the X5 default user agent and appends App.userAgent
        // plus " Android", so the served page can recognise this app.
        String oldAgent = webView.getSettings().getUserAgentString();
        String newAgent = oldAgent.replace("MQQBrowser", "");
        webView.getSettings().setUserAgentString(newAgent + App.userAgent + " Android");
        webView.setDrawingCacheEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(webChromeClient);
        // Exposes two native objects to page JavaScript under the names "sdwMsg" and "sdwsdk".
        // WebJsInterface is defined at the end of this class.
        webView.addJavascriptInterface(new JavascriptShareBridge(uuid), "sdwMsg");
        webView.addJavascriptInterface(new WebJsInterface(), "sdwsdk");
        AppLog.info("WebFragment", "URL=" + url);
        // tryLoadWebView calls initWebViewClient before this method, so the client and every
        // bridge handler are in place before the first page starts loading.
        webView.loadUrl(url);
        AppLog.info("WebFragment", "fragmentid=" + fragmentTag);
    }

    private void initWebViewClient() {
        // The BridgeWebViewClient subclass adds scheme and file-type routing on top of the bridge
        // client's own behaviour. It falls back to the superclass for everything else.
        webView.setWebViewClient(new BridgeWebViewClient(webView, getActivity()) {

            /**
             * 处理外部应用协议、下载与媒体链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true in each branch below stops the WebView from loading the URL
                // itself. These URLs either go to another app or to a download or video intent.
                AppLog.debug("WebFragment", "shouldOverrideUrlLoading.url=" + url);
                // App-scheme links are opened externally only when the matching package is
                // installed. Otherwise a toast asks the user to install it, and the page stays
                // where it is.
                if (url.startsWith("taobao://") || url.startsWith("tbopen://")) {
                    try {
                        boolean taobao = SystemUtils.isAppInstalled(context, "com.taobao.taobao");
                        if (taobao) {
                            IntentNavigator.openUrlExternal(context, url);
                        } else {
                            ToastUtil.showToast(context, "客官，请先安装淘宝哦~");
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("imeituan://")) {
                    try {
                        boolean mt = SystemUtils.isAppInstalled(context, "com.sankuai.meituan");
                        if (mt) {
                            IntentNavigator.openUrlExternal(context, url);
                        } else {
                            ToastUtil.showToast(context, "客官，请先安装美团哦~");
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    boolean weixin = false;
                    try {
                        if (url.startsWith("weixin://wap/pay?")) {
                            weixin = true;
                            weixinPayPending = true;
                            boolean wx = SystemUtils.isAppInstalled(context, "com.tencent.mm");
                            if (wx) {
                                IntentNavigator.openUrlExternal(context, url);
                            } else {
                                ToastUtil.showToast(context, "客官，请先安装微信哦~");
                            }
                        } else {
                            boolean alipay = SystemUtils.isAppInstalled(context, "com.eg.android.AlipayGphone");
                            alipayPending = true;
                            if (alipay) {
                                IntentNavigator.openUrlExternal(context, url);
                            } else {
                                ToastUtil.showToast(context, "客官，请先安装支付宝哦~");
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // weixin was set before anything that can throw in the WeChat branch, so
                        // the catch shows the toast for the app that was being opened.
                        if (weixin) {
                            ToastUtil.showToast(context, "客官，请先安装微信哦~");
                        } else {
                            ToastUtil.showToast(context, "客官，请先安装支付宝哦~");
                        }
                    }
                    return true;
                } else if (url.startsWith("http://qm.qq.com") || url.startsWith("mqqwpa://im/chat")) {
                    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    AppLog.info("WebFragment", "跳转qq  url=" + url);
                    return true;
                } else if (url.endsWith(".apk") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp")) {
                    new AlertDialog.Builder(context).setTitle("提   示").setMessage("检测到下载程序，确认下载吗？").setPositiveButton(
                            "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).show();
                    return true;
                } else if (url.endsWith(".3gp") || url.endsWith(".mp4") || url.endsWith(".flv")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                AppLog.debug("WebFragment", "onPageFinished.url=" + s);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new page makes the progress bar visible and fully opaque again, undoing the
                // fade-out from the previous load.
                super.onPageStarted(webView, s, bitmap);
                AppLog.debug("WebFragment", "onPageStarted.url=" + s);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setAlpha(1f);
                }
            }
        });

        // Returns the logged-in user as JSON with result set to 1, but only for a logged-in user
        // on a page that isAppPage accepts. With updateToken == 1 the reply waits: the callback is
        // stored, TimerManager refreshes the token, and the "refresh_token_2_web" event for this
        // fragmentTag sends the reply.
        webView.registerHandler("getUserInfo", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.getUserInfo=" + s);
            GetUserInfo getUserInfo = new Gson().fromJson(s, GetUserInfo.class);
            if (UserManager.currentUser != null && UserManager.isLoggedIn && webView.isAppPage()) {
                if (getUserInfo != null && getUserInfo.getUpdateToken() == 1) {
                    tokenCallback = callBackFunction;
                    TimerManager.getInstance().refreshToken(fragmentTag);
                } else {
                    UserManager.currentUser.setResult(1);
                    callBackFunction.onCallBack(new Gson().toJson(UserManager.currentUser));
                }
            } else {
                callBackFunction.onCallBack(failureResult);
                AppLog.info("WebFragment", "jsBridge.getUserInfo.callback:" + failureResult);
            }
        });
        webView.registerHandler("getOS", (s, callBackFunction) -> {
            String result = "{\"result\": 1,\"os\": \"android\",\"msg\": \"成功\"}";
            callBackFunction.onCallBack(result);
        });
        // Copies the page's options into a new WebViewInfo and opens a separate web screen. No
        // reply is sent to the page.
        webView.registerHandler("openWeb", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openWeb:" + s);
            OpenNewWebBean openNewWebBean = new Gson().fromJson(s, OpenNewWebBean.class);
            WebViewInfo webViewInfo = new WebViewInfo();
            webViewInfo.url = openNewWebBean.getLink();
            AppLog.info("WebFragment", "openWeb.url:" + webViewInfo.url);
            webViewInfo.title = openNewWebBean.getTitle();
            webViewInfo.isLandscape = openNewWebBean.isLandscape();
            webViewInfo.isFullScreen = openNewWebBean.isIsFullScreen();
            webViewInfo.isShowMoreBtn = openNewWebBean.isShowMoreBtn();
            webViewInfo.showTitleBar = openNewWebBean.isShowTitleBar();
            webViewInfo.backNeedClose = openNewWebBean.isBackNeedClose();
            IntentNavigator.openWebViewWithPermission(context, webViewInfo);
        });
        // The page's string is passed as the certify id for Alipay identity verification. The
        // reply is sent from startAlipayAuth's result callback.
        webView.registerHandler("openAlipayAuth", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openAlipayAuth:" + s);
            startAlipayAuth(callBackFunction, s);
        });
        // Starts the upgrade SDK's version check. The page gets no reply.
        webView.registerHandler("appCheckUpdate", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.appCheckUpdate:" + s);
            Beta.checkUpgrade(true, false);
        });

        // Builds the share panel from the page's ShareBean. The fixed toolbar JSON lists two
        // first-line targets, "AppMessage" and "Timeline", and the loop count of 2 matches that
        // list. Each target gets an operate entry with the same title, text, image and link. The
        // panel opens, and the reply is deferred, only when isIsCall is true.
        webView.registerHandler("callMultiFunction", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.callMultiFunction" + s);
            // Clearing first means a call with isIsCall false leaves no stale callback for a later
            // "share_callback_multifunction" event.
            multiFunctionCallback = null;
            ShareBean shareBean = new Gson().fromJson(s, ShareBean.class);
            toolBarOperation = new Gson().fromJson("{\"callbackId\":-1,\"args\":{\"firstLine\":[\"AppMessage\",\"Timeline\"],\"secondLine\":[\"refresh\",\"copyLink\"]}}", GetSetToolBarOperation.class);
            shareOperateMap = new HashMap<>();
            for (int i = 0; i < 2; i++) {
                //第一行分享渠道
                GetSetShareOperate operate = new GetSetShareOperate();
                operate.setCallbackId(-1);
                GetSetShareOperate.ArgsBean bean = new GetSetShareOperate.ArgsBean();
                bean.setImgUrl(shareBean.getImgUrl());
                bean.setTarget(toolBarOperation.getArgs().getFirstLine().get(i));
                bean.setDesc(shareBean.getDesc());
                bean.setTitle(shareBean.getTitle());
                bean.setLink(shareBean.getLink());
                operate.setArgs(bean);
                shareOperateMap.put(toolBarOperation.getArgs().getFirstLine().get(i), operate);
            }
            GetSetShareOperateMap data = new GetSetShareOperateMap();
            data.setMap(shareOperateMap);
            if (shareBean.isIsCall()) {
                multiFunctionCallback = callBackFunction;
                IntentNavigator.openShare(context, toolBarOperation, data, shareOption, shareFlag);
            }
        });

        // Shares through the WeChat chat target, because the null platform name defaults to
        // "AppMessage" in shareWithPlatform. The callback gets 1 on completion and 2 on error or
        // cancel.
        webView.registerHandler("wxShare", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.wxShare：" + s);
            ShareBean shareBean = new Gson().fromJson(s, ShareBean.class);
            shareWithPlatform(context, null, false, shareBean.getTitle(), shareBean.getDesc(), shareBean.getImgUrl(), shareBean.getLink(), callBackFunction);
        });

        webView.registerHandler("inviteShare", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.inviteShare：" + s);
            IntentNavigator.openInviteShare(context, s);
        });

        // Logout clears the stored user, finishes every activity on the stack, and then opens the
        // login screen. The page gets no reply.
        webView.registerHandler("logout", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.logout：" + s);
            UserManager.Companion.getInstance().clearUser();
            ActivityStack.getInstance().finishAll();
            IntentNavigator.openLogin(context);
        });

        webView.registerHandler("showBannerAd", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.showAdBanner");
            loadBannerAd(callBackFunction);
        });

        // Empties and hides the banner container and always replies with success. bannerView
        // itself is kept for reuse by the next showBannerAd.
        webView.registerHandler("hideBannerAd", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.hideAdBanner");
            removeBannerAd();
            String result = "{\"result\": 1,\"msg\": \"成功\"}";
            callBackFunction.onCallBack(result);
        });

        webView.registerHandler("showInterAd", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.showInterAd：" + fragmentTag);
            loadInterstitialAd(callBackFunction);
        });

        webView.registerHandler("playRewardVideo", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.playRewardVideo：" + s);
            requestRewardVideo(callBackFunction);
        });

        // Copies the raw bridge string to the clipboard as it is, then replies with success.
        webView.registerHandler("appCopy", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.appCopy：" + s);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            assert clipboard != null;
            clipboard.setText(s);
            String result = "{\"result\": 1,\"msg\": \"成功\"}";
            callBackFunction.onCallBack(result);
        });

        webView.registerHandler("getAPPInfo", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.getAPPInfo");
            getAppInfo(callBackFunction);
        });

        // Finishes the host only when it is a WebOneActivity. Otherwise the call does nothing.
        webView.registerHandler("closeWebPage", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.closeWebPage");
            if (context instanceof WebOneActivity) {
                ((WebOneActivity) context).finish();
            }
        });
        webView.registerHandler("appOpenExtLink", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.appOpenExtLink" + s);
            IntentNavigator.openUrlExternal(context, s);
        });
        // Reply codes: 1 means the app is installed and the deep link was opened; 2 means it is
        // not installed and either a toast was shown (for the one listed package) or the fallback
        // link was opened in a web view; 3 means the JSON could not be parsed or a step threw.
        webView.registerHandler("openDeepLinkOrH5", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openDeepLinkOrH5:" + s);
            try {
                OpenDeepLinkEntity entity = new Gson().fromJson(s, OpenDeepLinkEntity.class);
                boolean installed = SystemUtils.isAppInstalled(context, entity.getAppName());
                if (installed) {//如果包名存在，直接跳转到深度链接
                    IntentNavigator.openUrlExternal(context, entity.getDeepLink());
                    callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"包名存在，直接打开应用\"}");
                } else {
                    if ("com.sankuai.meituan".equals(entity.getAppName())) {
                        //如果包名不存在，则提示消息
                        ToastUtil.showToast(context, "请先安装美团App");
                        callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"包名不存在，显示消息提醒\"}");
                    } else {
                        //如果包名不存在，则跳转到链接
                        IntentNavigator.openWebView(context, entity.getLink());
                        callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"包名不存在，直接打开链接\"}");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBackFunction.onCallBack("{\"result\": 3,\"msg\": \"出现解析错误\"}");
            }
        });
        // Takes the bridge string as a package name. It replies 1 when that package is installed
        // and 2 otherwise, and also replies 2 when the check throws.
        webView.registerHandler("apkIsInstalled", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.apkIsInstalled:" + s);
            try {
                if (SystemUtils.isAppInstalled(context, s)) {
                    callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"包名存在\"}");
                } else {
                    callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"包名不存在\"}");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"包名不存在\"}");
            }
        });
        // The string "CommonTaskList" selects the single-argument call and any other value the
        // two-argument call with 1. Both require the context to be an Activity. The page gets no
        // reply.
        webView.registerHandler("openYuYueZhuan", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openYuYueZhuan:" + s);
            if (s.equals("CommonTaskList")) {
                com.mdad.sdk.mduisdk.a_2.a(context).a((Activity) context);
            } else {
                com.mdad.sdk.mduisdk.a_2.a(context).a((Activity) context, 1);
            }
        });
        // Opens a WeChat mini program from the page's id and path in the release build type. The
        // reply of 1 means only that the request was sent; any exception, including bad JSON,
        // replies 2.
        webView.registerHandler("openWechatRead", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openWechatRead:" + s);
            try {
                WeChatMiniProgram bean = new Gson().fromJson(s, WeChatMiniProgram.class);
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = bean.getXcxId();//拉起的小程序的原始id
                req.path = bean.getPath();//路径，可带参数
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                iwxapi.sendReq(req);
                callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"成功\"}");
            } catch (Exception e) {
                e.printStackTrace();
                callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"失败\"}");
            }
        });
        // When SystemUtils decides the notice is due, a non-cancelable dialog must be acknowledged
        // first. The entrance then opens with the current user's id, nick and avatar plus the
        // page's string, and the reply is sent. Without the notice it opens at once.
        webView.registerHandler("openYouMeiLife", (s, callBackFunction) -> {
            AppLog.info("WebFragment", "jsBridge.openYouMeiLife:" + s);
            try {
                boolean showNotice = SystemUtils.shouldShowLifeServiceTip(context);
                if (showNotice) {
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setTitle("提示");
                    dialog.setCancelable(false);
                    dialog.setMessage("生活服务产生的订单信息仅在生活服务中查看，其中的电商结算皆为收货后的次月25日。（SVIP此版块不享受极速解冻）");
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            assert UserManager.currentUser != null;
                            EntranceManager.getInstance().openEntrance(UserManager.currentUser.getId(), s, UserManager.currentUser.getNick(), UserManager.currentUser.getAvatar(), "");
                            callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"成功\"}");
                        }
                    });
                    dialog.show();
                } else {
                    assert UserManager.currentUser != null;
                    EntranceManager.getInstance().openEntrance(UserManager.currentUser.getId(), s, UserManager.currentUser.getNick(), UserManager.currentUser.getAvatar(), "");
                    callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"成功\"}");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"失败\"}");
            }
        });

    }

    /**
     * Collects device, version and screen details into AppInfoEntity and replies with it as JSON.
     * os, result and scale are fixed at 1, 1 and 3, and isRelease defaults to 1.
     */
    private void getAppInfo(CallBackFunction callBackFunction) {
        AppInfoEntity appInfoEntity = new AppInfoEntity();
        appInfoEntity.setOs(1);
        appInfoEntity.setResult(1);
        appInfoEntity.setImei(DeviceIdUtil.getImei(context));
        appInfoEntity.setOaid(UserPreferences.INSTANCE.getOaid());
        appInfoEntity.setVerCode(SystemUtils.getVersionCode(context) + "");
        appInfoEntity.setVersion(SystemUtils.getVersion(context));
        appInfoEntity.setDeviceIds(DeviceIdUtil.buildDeviceInfoJson(context));
        appInfoEntity.setAppStore(App.appStore);
        appInfoEntity.setSystem(SystemUtils.getPhoneOSVERSION());
        appInfoEntity.setModel(SystemUtils.getPhoneModel());
        appInfoEntity.setW(SystemUtils.getScreenWidth(context));
        appInfoEntity.setH(SystemUtils.getScreenHeight(context));
        appInfoEntity.setScale(3);
        appInfoEntity.setIsRelease(1);
        // The server's minLoginVersion wins when it is positive and also replaces isRelease with
        // its versionType. Otherwise the "yyb" store gets 105, and any other store gets the
        // current version code. For example, with no server value and version code 120 the reply
        // carries minVerCode 120 and isRelease 1.
        if (VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.getData() != null && VersionInfoManager.getInstance().versionInfo.getData().getMinLoginVersion() > 0) {
            appInfoEntity.setMinVerCode(VersionInfoManager.getInstance().versionInfo.getData().getMinLoginVersion());
            appInfoEntity.setIsRelease(VersionInfoManager.getInstance().versionInfo.getData().getVersionType());
        } else if (App.appStore.equals("yyb")) {
            appInfoEntity.setMinVerCode(105);
        } else {
            appInfoEntity.setMinVerCode(SystemUtils.getVersionCode(context));
        }
        callBackFunction.onCallBack(new Gson().toJson(appInfoEntity));
    }

    private void openImageChooser() {
        // Stores fragmentTag in a static field on MainWorldActivity so the picked file can be
        // routed back. The result returns as an "ActivityResult" EventBus event whose webId must
        // equal fragmentTag.
        MainWorldActivity.webPhotoId = fragmentTag;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Image Chooser"), MainWorldActivity.FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Delivered on the main thread. Every registered WebFragment receives each event, so the tag
     * checks below decide which fragment acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessageEvent busMessageEvent) {
        String what = busMessageEvent.message;
        switch (what) {
            // These two shopping events are not tag-filtered. Every game-home fragment forwards
            // the event's uuid to its page's JavaScript handler.
            case "open_app_h5_shopping_detail":
                if (gameHome) {
                    AppLog.info("WebFragment", "jsBridge.OpenAppH5ShoppingSelect.data=:" + busMessageEvent.uuid);
                    webView.callHandler("openGoodsDetail", busMessageEvent.uuid, null);
                }
                break;
            case "open_app_h5_shopping_search":
                if (gameHome) {
                    AppLog.info("WebFragment", "jsBridge.OpenAppH5ShoppingSearch.data=:" + busMessageEvent.uuid);
                    webView.callHandler("openSearch", busMessageEvent.uuid, null);
                }
                break;
            // Completes a deferred getUserInfo. The stored callback gets the refreshed user once
            // and is cleared, and the page's "updateToken" handler is then told to pick up the new
            // token.
            case "refresh_token_2_web":
                //刷新token
                AppLog.info("WebFragment", "jsBridge.refreshToken2Web.event.uuid=:" + busMessageEvent.uuid);
                if (busMessageEvent.uuid.equals(fragmentTag)) {
                    if (tokenCallback != null) {
                        tokenCallback.onCallBack(new Gson().toJson(UserManager.currentUser));
                        tokenCallback = null;
                        webView.callHandler("updateToken", null, null);
                    }
                }
                break;
            // Both reward-video events are handled the same way. The callback is answered only
            // when the result's activity id equals fragmentTag, and it is then cleared so a later
            // result is not delivered twice.
            case "main_world_reward_video_callback":
                //激励视频回调
                if (rewardVideoCallback != null) {
                    RewardVideoResult result = busMessageEvent.rewardVideoResult;
                    if (result.getActivityId().equals(fragmentTag)) {
                        rewardVideoCallback.onCallBack(new Gson().toJson(result));
                        rewardVideoCallback = null;
                    }

                }
                break;
            case "reward_video_callback":
                AppLog.info("WebFragment", "RewardVideoCallback.string.start");
                if (rewardVideoCallback != null) {
                    RewardVideoResult result = busMessageEvent.rewardVideoResult;
                    if (result.getActivityId().equals(fragmentTag)) {
                        rewardVideoCallback.onCallBack(new Gson().toJson(result));
                        rewardVideoCallback = null;
                    }
                }
                break;
            // Worked example: with createTime at t and lastRefreshTime 0, a double tap at t+2000
            // is ignored, a tap at t+4000 refreshes and sets lastRefreshTime, and the next refresh
            // needs at least 3000 ms more.
            case "Main_Double_Click_Refresh":
                if (busMessageEvent.uuid.equals(fragmentTag)) {
                    //双击刷新
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - lastRefreshTime) >= 3000 && (nowTime - createTime) > 3000) {
                        refreshWebView("双击刷新");
                        lastRefreshTime = nowTime;
                    }
                }
                break;
            case "On_Resume_WebView":
                if (busMessageEvent.uuid.equals(fragmentTag)) {
                    webView.callHandler("updateWebviewPage", null, null);
                }
                break;
            case "reload_one_webView":
                if (webView != null && busMessageEvent.uuid.equals(fragmentTag)) {
                    refreshWebView("重载单个网页");
                }
                break;
            // Copies the page's current URL, not the URL it was opened with.
            case "copy_link_to_clip_board":
                if (webView != null && busMessageEvent.uuid.equals(fragmentTag)) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(webView.getUrl());
                    ToastUtil.showToast(context, "复制成功！");
                }
                break;
            // A matching share result either answers the pending callMultiFunction callback, with
            // 1 for success and 2 otherwise, or, when none is pending and an SdwShareSetting was
            // seen, runs the page's shandwshare success or cancel function.
            case "share_callback_multifunction":
                //分享返回的处理
                if (busMessageEvent.shareResult != null && fragmentTag.equals(busMessageEvent.shareResult.activityId)) {
                    if (multiFunctionCallback != null) {
                        if (busMessageEvent.shareResult.resultCode == 1) {
                            multiFunctionCallback.onCallBack("{\"result\": 1,\"msg\": \"分享成功\"}");
                        } else {
                            multiFunctionCallback.onCallBack("{\"result\": 2,\"msg\": \"分享失败\"}");
                        }
                        multiFunctionCallback = null;
                    } else if (shareFromSdw) {
                        if (busMessageEvent.shareResult.resultCode == 1) {
                            webView.loadUrl("javascript:shandwshare.success()");
                        } else {
                            webView.loadUrl("javascript:shandwshare.cancel()");
                        }
                    }
                }
                break;
            // Rebuilds the same two-target share map as callMultiFunction from the event's entity
            // and marks this fragment as the share source. The panel opens only when the entity's
            // share flag is set; otherwise the map is only stored for the more button.
            case "SdwShareSetting":
                if (busMessageEvent.sdwShareEntity != null && fragmentTag.equals(busMessageEvent.sdwShareEntity.getFragmentId() + "_fragment")) {
                    shareFromSdw = true;
                    toolBarOperation = new Gson().fromJson("{\"callbackId\":-1,\"args\":{\"firstLine\":[\"AppMessage\",\"Timeline\"],\"secondLine\":[\"refresh\",\"copyLink\"]}}", GetSetToolBarOperation.class);
                    shareOperateMap = new HashMap<>();
                    for (int i = 0; i < 2; i++) {
                        //第一行分享渠道
                        GetSetShareOperate operate = new GetSetShareOperate();
                        operate.setCallbackId(-1);
                        GetSetShareOperate.ArgsBean bean = new GetSetShareOperate.ArgsBean();
                        bean.setImgUrl(busMessageEvent.sdwShareEntity.getImgUrl());
                        bean.setTarget(toolBarOperation.getArgs().getFirstLine().get(i));
                        bean.setDesc(busMessageEvent.sdwShareEntity.getDesc());
                        bean.setTitle(busMessageEvent.sdwShareEntity.getTitle());
                        bean.setLink(busMessageEvent.sdwShareEntity.getLink());
                        operate.setArgs(bean);
                        shareOperateMap.put(toolBarOperation.getArgs().getFirstLine().get(i), operate);
                    }
                    GetSetShareOperateMap data = new GetSetShareOperateMap();
                    data.setMap(shareOperateMap);
                    if (busMessageEvent.sdwShareEntity.isShareflag()) {
                        IntentNavigator.openShare(context, toolBarOperation, data, shareOption, shareFlag);
                    }
                }
                break;
            case "WebViewGoBack":
                if (fragmentTag.equals(busMessageEvent.uuid)) {
                    handleBackPress();
                }
                break;
            // Routes a file-chooser result back to the page. A non-OK result answers every pending
            // upload callback with null so the page's file input is released. The return exits
            // onMessageEvent entirely, which is harmless because this is the last case.
            case "ActivityResult":
                if (busMessageEvent.activityResult.webId.length() != 0 && fragmentTag.equals(busMessageEvent.activityResult.webId)) {
                    if (uploadCallback != null || uploadCallbackMulti != null) {
                        int resultCode = busMessageEvent.activityResult.resultCode;
                        if (resultCode != Activity.RESULT_OK) {
                            //处理失败
                            if (uploadCallbackMulti != null) {
                                uploadCallbackMulti.onReceiveValue(null);
                                uploadCallbackMulti = null;
                            }
                            if (uploadCallback != null) {
                                uploadCallback.onReceiveValue(null);
                                uploadCallback = null;
                            }
                            return;
                        }
                        // When both callbacks are set, the multi-file callback takes priority. The
                        // single-Uri path passes the intent's data, which is null when no intent
                        // came back.
                        if (busMessageEvent.activityResult.requestCode == MainWorldActivity.FILE_CHOOSER_RESULT_CODE) {
                            final Intent resultIntent = busMessageEvent.activityResult.data;
                            Uri uri = null;
                            if (resultIntent != null) {
                                uri = resultIntent.getData();
                            }
                            if (uploadCallbackMulti != null) {
                                handleFileChooserResult(resultIntent);
                            } else if (uploadCallback != null) {
                                uploadCallback.onReceiveValue(uri);
                                uploadCallback = null;
                            }
                        }
                    }
                }

        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(Intent intent) {
        // Builds the Uri array from the ClipData items when present. A non-null data string then
        // replaces that array with a single-element one. With no intent the callback receives
        // null.
        Uri[] result = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadCallbackMulti.onReceiveValue(result);
        uploadCallbackMulti = null;
    }

    /**
     * One shared chrome client drives the progress bar, the title text, file choosing, and
     * redirecting window.open requests.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            AppLog.info("WebFragment", "拦截打开新窗口的请求，改为跳转Url");
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppLog.debug("WebFragment", "onProgressChanged newProgress=" + newProgress);
            if (progressBar != null) {
                progress = progressBar.getProgress();
                if (newProgress >= 100 && !progressDone) {
                    progressDone = true;
                    progressBar.setProgress(newProgress);
                    fadeProgressBar(progressBar.getProgress());
                } else {
                    animateProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {
                if (title != null && title.length() > 0) {
                    titleView.setText(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error("WebFragment", "onReceivedTitle.error:" + e.toString());
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
            uploadCallback = uploadFile;
            openImageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadCallbackMulti = filePathCallback;
            openImageChooser();
            return true;
        }
    };

    /**
     * Animates from progress, which onProgressChanged read just before, to the new value over 300
     * ms, decelerating.
     */
    private void animateProgress(int targetProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progress, targetProgress);
        animator.setDuration(300); // 快速动画
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Fades the bar out over 1500 ms while pushing its value toward 100. At fraction f the value
     * is currentProgress + (100 - currentProgress) * f; for example, from 80 at f = 0.5 it shows
     * 90.
     */
    private void fadeProgressBar(int currentProgress) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        alphaAnimator.setDuration(1500); // 淡出动画
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar != null) {
                    float fraction = animation.getAnimatedFraction();
                    int progress = (int) (currentProgress + (100 - currentProgress) * fraction);
                    progressBar.setProgress(progress);
                }
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the bar is reset to 0 and hidden, and progressDone is cleared so the
                // next load can fade again.
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    progressDone = false;
                }
            }
        });
        alphaAnimator.start();
    }

    /**
     * Back goes back in page history when possible and then shows the close button. With no
     * history, or no WebView, it destroys the page and closes the host screen, then hides the soft
     * keyboard.
     */
    private void handleBackPress() {
        if (webView == null || !webView.canGoBack()) {
            //如果不用回退
            closeWebView();
            hideKeyboard();
        } else {
            //如果可以回退
            webView.goBack();
            backPressed = true;
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the context to be an Activity with a focused view. Any exception, such as a failed
     * cast, is caught and only printed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && ((Activity) context).getCurrentFocus() != null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭WebView
     */
    private void closeWebView() {
        // Closing is the same as destroying. The host screen is finished only when it is a
        // WebOneActivity.
        destroyWebView();
    }

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        // Clears child views, history and form data before destroy so nothing from the page
        // outlives it. The banner container is emptied in the same step.
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.clearHistory();
                webView.clearFormData();
                webView.destroy();
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (context instanceof WebOneActivity) {
            ((WebOneActivity) context).finish();
        }
    }

    private void removeBannerAd() {
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * banner广告加载
     */
    private void loadBannerAd(CallBackFunction callBackFunction) {
        // Repeated calls inside ClickThrottle's window return at once, and the page gets no reply.
        if (ClickThrottle.isDebounced()) {
            return;
        }
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.VISIBLE);
        // Without an ad configuration no banner is created.
        if (VersionInfoManager.getInstance().versionInfo == null || VersionInfoManager.getInstance().versionInfo.getData() == null || VersionInfoManager.getInstance().versionInfo.getData().getAdConfig() == null) {
            notifyBannerResult(2, "横幅无配置");
            return;
        }
        bannerCallback = callBackFunction;
        // The banner view is created once and reused until refreshWebView drops it. Its height is
        // width / 6.4; for example, a 1080-pixel screen gives a 168-pixel banner.
        if (bannerView == null) {
            bannerView = new ATBannerView(context);
            bannerView.setPlacementId(VersionInfoManager.getInstance().versionInfo.getData().getAdConfig().getAdAndroid().getBanner());
            int width = getResources().getDisplayMetrics().widthPixels;
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 6.4f)));
            bannerView.loadAd();
        }
        if (bannerContainer.getChildCount() == 0) {
            bannerContainer.addView(bannerView);
        }
        // The listener is replaced on every call, so results go through notifyBannerResult to
        // whichever callback is stored at that time. Show replies 1, and load or auto-refresh
        // failure replies 2.
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                AppLog.info("WebFragment", "banner请求到了");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                AppLog.info("WebFragment", "onBannerFailed:" + adError.getFullErrorInfo());
                notifyBannerResult(2, "横幅请求失败");
            }

            @Override
            public void onBannerClicked(com.anythink.core.api.ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(com.anythink.core.api.ATAdInfo atAdInfo) {
                AppLog.info("WebFragment", "banner显示了" + atAdInfo.getNetworkFirmId());
                notifyBannerResult(1, "横幅显示成功");
            }

            @Override
            public void onBannerClose(com.anythink.core.api.ATAdInfo atAdInfo) {
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                AppLog.info("WebFragment", "banner关闭了: " + atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                AppLog.info("WebFragment", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                notifyBannerResult(2, "横幅加载失败");
            }
        });
    }

    /**
     * 插屏广告加载
     */
    private void loadInterstitialAd(CallBackFunction callBackFunction) {
        // The skip flag from a long-background refresh swallows exactly one interstitial request,
        // then clears itself.
        AppLog.error("WebFragment", "插屏hasInterWebBackRefresh:" + skipNextRefresh);
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        // Requests within 5000 ms of the previous accepted one are dropped without a reply. For
        // example, a request 3 seconds after the last one returns here.
        if (lastInterstitialTime > 0 && System.currentTimeMillis() - lastInterstitialTime < 5000) {
            return;
        }
        lastInterstitialTime = System.currentTimeMillis();
        if (VersionInfoManager.getInstance().versionInfo == null || VersionInfoManager.getInstance().versionInfo.getData() == null || VersionInfoManager.getInstance().versionInfo.getData().getAdConfig() == null) {
            notifyInterstitialResult(2, "插屏无配置");
            return;
        }
        interstitialCallback = callBackFunction;
        if (interstitialAd == null) {
            // The interstitial object and its listener are created once. The listener shows the ad
            // as soon as it loads, replies 1 when it is closed, and replies 2 on load or video
            // failure.
            interstitialAd = new ATInterstitial(context, VersionInfoManager.getInstance().versionInfo.getData().getAdConfig().getAdAndroid().getInter());
            //设置监听器
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    //在物料缓存成功的回调里，调用show()并传入activity
                    interstitialAd.show((Activity) context);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    AppLog.error("WebFragment", "插屏AdLoadFail:" + adError.getFullErrorInfo());
                    notifyInterstitialResult(2, "插屏请求失败");
                }

                @Override
                public void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdShow(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "插屏onInterstitialAdShow:" + atAdInfo.getNetworkFirmId());
                }

                @Override
                public void onInterstitialAdClose(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "插屏关闭:" + atAdInfo.getNetworkFirmId());
                    notifyInterstitialResult(1, "插屏关闭完成");
                }

                @Override
                public void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    AppLog.info("WebFragment", "插屏onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                    notifyInterstitialResult(2, "插屏加载失败");
                }
            });
        }
        //在物料缓存成功回调时调用isAdReady判断是否可以进行展示广告，可以的话调用show()传入activity
        if (interstitialAd.isAdReady()) {
            //在您需要展示时，调用show()
            interstitialAd.show((Activity) context);
        } else {
            //当前没有可用广告，调用load()方法，缓存广告
            interstitialAd.load();
        }
    }

    /**
     * The callback is stored before the throttle check in loadRewardVideo. A throttled request
     * therefore keeps it until a later result tagged for this fragment arrives.
     */
    private void requestRewardVideo(CallBackFunction callBackFunction) {
        rewardVideoCallback = callBackFunction;
        loadRewardVideo();
    }

    /**
     * 激励视频加载
     */
    private void loadRewardVideo() {
        // Same 5000 ms throttle as the interstitial. Dropped calls show no loading dialog.
        if (lastRewardTime > 0 && System.currentTimeMillis() - lastRewardTime < 5000) {
            return;
        }
        lastRewardTime = System.currentTimeMillis();
        // Created once with the release or test placement id, depending on App.release. The
        // listener shows the ad as soon as it loads and turns the reward, load failure and play
        // failure into reward_video_callback events.
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, App.release ? "YOUR_REWARD_PLACEMENT_ID" : "YOUR_TEST_REWARD_PLACEMENT_ID");
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    AppLog.info("WebFragment", "onPlayRewardVideo.onRewardedVideoAdLoaded视频请求到了，显示广告");
                    DialogUtils.dismissLoadingDialog(loadingDialog);
                    rewardVideoAd.show((Activity) context);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    DialogUtils.dismissLoadingDialog(loadingDialog);
                    AppLog.error("WebFragment", "onPlayRewardVideo.视频全部失败onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                    sendRewardVideoEvent(2, "该设备当前广告不足，请稍后再试.");
                }

                @Override
                public void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "onPlayRewardVideo.onRewardedVideoAdPlayStart: " + atAdInfo.getNetworkFirmId());
                }

                @Override
                public void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "onPlayRewardVideo.onRewardedVideoAdPlayEnd: " + atAdInfo.getNetworkFirmId());
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, com.anythink.core.api.ATAdInfo atAdInfo) {
                    DialogUtils.dismissLoadingDialog(loadingDialog);
                    sendRewardVideoEvent(2, "该设备当前广告不足，请稍后再试..");
                    AppLog.error("WebFragment", "onPlayRewardVideo.onRewardedVideoAdPlayFailed1:" + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "onPlayRewardVideo.onRewardedVideoAdClosed: " + atAdInfo.getNetworkFirmId());
                }

                @Override
                public void onReward(com.anythink.core.api.ATAdInfo atAdInfo) {
                    DialogUtils.dismissLoadingDialog(loadingDialog);
                    AppLog.info("WebFragment", "onPlayRewardVideo.onReward: " + atAdInfo.getNetworkFirmId());
                    sendRewardVideoEvent(1, "激励视频发放：" + atAdInfo.getNetworkFirmId());

                }

                @Override
                public void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo atAdInfo) {
                    AppLog.info("WebFragment", "onPlayRewardVideo.onRewardedVideoAdPlayClicked: " + atAdInfo.getNetworkFirmId());
                    //发送广告点击事件
                    reportAdClick();
                }
            });
            // Both extras carry the current user's id, or 0 when no user is set. They are fixed
            // when the ad object is first built, not on later loads.
            Map<String, Object> setting = new HashMap<>();
            setting.put("user_id", UserManager.currentUser != null ? UserManager.currentUser.getId() : 0);
            setting.put("user_custom_data", UserManager.currentUser != null ? UserManager.currentUser.getId() : 0);
            rewardVideoAd.setLocalExtra(setting);
        }
        // The loading dialog is shown for every load and dismissed by the loaded, failed,
        // play-failed and reward callbacks.
        loadingDialog = DialogUtils.showLoadingDialog(context, "资源请求中...");
        rewardVideoAd.load();
    }

    /**
     * 上报广告点击事件
     */
    private void reportAdClick() {
        try {
            // At most one report per 60000 ms. Reports are sent only for a logged-in user.
            if (lastAdClickTime > 0 && System.currentTimeMillis() - lastAdClickTime < 60000) {
                return;
            }
            lastAdClickTime = System.currentTimeMillis();
            if (UserManager.isLoggedIn && UserManager.currentUser != null) {
                UidInfo uidInfo = new UidInfo(UserManager.currentUser.getId() + "");
                // The body is the user id JSON encrypted with RsaUtil's public key and posted as
                // text/plain, with the user id and token as headers. The response is only logged,
                // on OkHttp's background thread.
                String encryptData = RsaUtil.encryptWithPublicKey(new Gson().toJson(uidInfo));
                OkHttpClient client = new OkHttpClient();
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encryptData);
                Request request = new Request.Builder().post(body).addHeader("authId", UserManager.currentUser.getId() + "").addHeader("Authorization", UserManager.currentUser.getToken()).url(ServerSetting.url("https://api.web.example/adClickEvent")).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AppLog.error("WebFragment", "adClickEvent.error net" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.body() != null) {
                            String result = response.body().string();
                            AppLog.info("WebFragment", "adClickEvent.解析报错" + result);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reward results are not sent to the page directly. They are posted on EventBus tagged with
     * fragmentTag and come back to onMessageEvent, which answers the stored rewardVideoCallback.
     */
    private void sendRewardVideoEvent(int result, String msg) {
        AppLog.info("WebFragment", "playRewardResult.code" + result + "  msg=" + msg);
        RewardVideoResult rewardVideoResult = new RewardVideoResult();
        rewardVideoResult.setActivityId(fragmentTag);
        rewardVideoResult.setMsg(msg);
        rewardVideoResult.setResult(result);
        EventBus.getDefault().post(new BusMessageEvent("reward_video_callback", rewardVideoResult));
    }

    /**
     * 通知插屏结果
     */
    private void notifyInterstitialResult(int result, String msg) {
        if (interstitialCallback != null) {
            RewardVideoResult videoResult = new RewardVideoResult();
            videoResult.setActivityId(fragmentTag);
            videoResult.setMsg(msg);
            videoResult.setResult(result);
            interstitialCallback.onCallBack(new Gson().toJson(videoResult));
            interstitialCallback = null;
        }
    }

    /**
     * 通知横幅广告结果
     */
    private void notifyBannerResult(int result, String msg) {
        if (bannerCallback != null) {
            RewardVideoResult rewardVideoResult = new RewardVideoResult();
            rewardVideoResult.setActivityId(fragmentTag);
            rewardVideoResult.setMsg(msg);
            rewardVideoResult.setResult(result);
            bannerCallback.onCallBack(new Gson().toJson(rewardVideoResult));
            bannerCallback = null;
        }
    }

    /**
     * 接入实人认证起链
     */
    public void startAlipayAuth(CallBackFunction callBackFunction, String certifyId) {
        // certifyId from the page is appended as-is to the auth URL, and the local url shadows the
        // page URL field.
        Map<String, String> params = new HashMap<>();
        String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=id_verify&state=init&cert_verify_id=" + certifyId;
        params.put("url", url);
        // The result callback may run after the screen is gone, so the context is held weakly. A
        // collected context makes the reply failureResult.
        final WeakReference<Context> weakReference = new WeakReference<>(context);
        new OpenAuthTask((Activity) context).execute("shandiansj", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String resultStr, Bundle bundle) {
                Context context = weakReference.get();
                if (context != null) {
                    if (bundle == null) { // the SDK gives none when Alipay is not installed
                        bundle = new Bundle();
                    }
                    // The SDK's bundle gets result 1, the SDK message and the SDK result code, and
                    // is sent to the page as JSON.
                    bundle.putInt("result", 1);
                    bundle.putString("msg", resultStr);
                    bundle.putInt("code", resultCode);
                    String out = StringUtils.bundleToJson(bundle);
                    AppLog.info("WebFragment", out);
                    callBackFunction.onCallBack(out);
                } else {
                    callBackFunction.onCallBack(failureResult);
                }
            }
        }, true);
    }

    public void shareWithPlatform(Context context, String platformName, boolean isSilence, String title, String desc, String imgUrl, String link, CallBackFunction callBackFunction) {
        // Null or empty platform names default to "AppMessage". The switch maps the page's names
        // to ShareSDK platform names, and unknown names pass through unchanged.
        if (platformName == null || platformName.length() == 0) {
            platformName = "AppMessage";
        }
        switch (platformName) {
            case "QQ":
                platformName = QQ.NAME;
                break;
            //新浪微博
            case "Weibo":
                platformName = SinaWeibo.NAME;
                break;
            case "QZone":
                platformName = QZone.NAME;
                break;
            case "Timeline":
                platformName = WechatMoments.NAME;
                break;
            case "AppMessage":
                platformName = Wechat.NAME;
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        //设置静默包话，true：不弹出ui，false：弹出ui
        oks.setSilent(!isSilence);
        oks.setPlatform(platformName);
        oks.setTheme(OnekeyShareTheme.CLASSIC); // 切换完整分享页样式
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(link);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(desc);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(imgUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(link);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(this.context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(link);
        // Site and venue names use the fragment's own context, not the context parameter.
        oks.setVenueName(this.context.getString(R.string.app_name));
        oks.setVenueDescription(desc);
        // 设置自定义的外部回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callBackFunction.onCallBack("{\"result\": 1,\"msg\": \"成功\"}");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"失败\"}");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callBackFunction.onCallBack("{\"result\": 2,\"msg\": \"失败\"}");
            }
        });
        oks.show(context);
    }

    /**
     * 刷新WebView
     */
    private void refreshWebView(String reason) {
        AppLog.info("WebFragment", "refreshWebView.log=" + reason);
        // The banner is dropped entirely, so the next showBannerAd builds and loads a new one.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
            bannerView = null;
        }
        if (webView != null) {
            // Reloads by URL rather than reload() where possible. A null or about:blank current
            // page falls back to the opening URL; a non-empty current URL is loaded again; an
            // empty one uses the opening URL and, failing that, reload().
            String targetUrl = webView.getUrl();
            if (targetUrl == null || targetUrl.equals("about:blank")) {
                //防止空白页面刷新
                webView.loadUrl(this.url);
            } else {
                if (targetUrl.length() > 0) {
                    webView.loadUrl(targetUrl);
                } else if (this.url.length() > 0) {
                    webView.loadUrl(this.url);
                } else {
                    webView.reload();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the share panel with the latest share map and toolbar, which stay null until a
            // share setup event or callMultiFunction runs. The panel title defaults to the opening
            // title only while none has been set.
            case R.id.rl_more_btn:
                GetSetShareOperateMap data = new GetSetShareOperateMap();
                data.setMap(shareOperateMap);
                if (shareOption.getDeskTitle() == null || shareOption.getDeskTitle().length() == 0) {
                    shareOption.setDeskTitle(title);
                }
                IntentNavigator.openShare(context, toolBarOperation, data, shareOption, shareFlag);
                break;
            case R.id.rl_close:
                closeWebView();
                break;
            case R.id.rl_back:
                handleBackPress();
                break;
        }
    }

    /**
     * Receives download progress from DownloadUtils. Message what 1 is passed to the page as
     * sdwCplOnProgress(name, arg1, arg2) while the view exists and the activity is not finishing.
     * Returning false lets the Handler's own handleMessage run too.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {//回调下载进度
                if (webView != null && !((Activity) context).isFinishing()) {
                    String name = msg.obj != null ? msg.obj.toString() : "";
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    String javaScriptString = String.format("javascript:sdwCplOnProgress('%s',%d,%d)", name, arg1, arg2);
                    Log.i("json", "javaScriptString = " + javaScriptString);
                    webView.loadUrl(javaScriptString);
                }
            }
            return false;
        }
    });

    /**
     * Methods exposed to page JavaScript as "sdwsdk". Apart from checkAppInstalled, each hops to
     * the UI thread before touching the WebView and acts only when webView.isAppPage() is true.
     */
    class WebJsInterface {
        @JavascriptInterface
        public int checkAppInstalled(String id) {
            // Returns 1 when the package is installed and 0 otherwise, checked against the
            // application context.
            if (SystemUtils.isAppInstalled(App.INSTANCE, id)) {
                return 1;
            } else {
                return 0;
            }
        }

        @JavascriptInterface
        public void openBrowser(final String url) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Pages that isAppPage rejects are ignored without any message.
                    if (!webView.isAppPage()) {
                        return;
                    }
                    try {
                        // Opens the URL in an external app. An empty URL shows a toast instead.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showToast(App.INSTANCE, "传入的地址为空");
                            return;
                        }
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openApp(final String packageName) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    if (!webView.isAppPage()) {
                        return;
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        ToastUtil.showToast(App.INSTANCE, "包名为空");
                    } else {
                        try {
                            ToastUtil.showToast(App.INSTANCE, "即将打开应用...");
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher entry, so setFlags then throws and the catch shows the
                            // not-found toast.
                            Intent launchIntentForPackage = App.INSTANCE.getPackageManager().getLaunchIntentForPackage(packageName);
                            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            App.INSTANCE.startActivity(launchIntentForPackage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(App.INSTANCE, "该应用不存在！请稍后再试");
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void downloadAndInstall(final String url, String name) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!webView.isAppPage()) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.showToast(App.INSTANCE, "下载地址为空");
                    } else {
                        // messageHandler is passed along so download progress is reported back to
                        // the page through sdwCplOnProgress.
                        DownloadUtils.startDownload((Activity) context, url, name, messageHandler);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info("WebFragment", "life.onResume===" + fragmentTag);
        resumed = true;
        // In a pager, setUserVisibleHint sets visibility. Otherwise it is taken from the hidden
        // state here, before the lazy-load check.
        if (!visibilityChanged) {
            visible = !isHidden();
        }
        tryLoadWebView();
        if (webView != null && webView.getUrl() != null) {
            // Returning from Alipay while still on its mclient page steps back once and clears the
            // flag. If the page is elsewhere the flag stays set, and the WeChat and game checks
            // are tried instead.
            if (alipayPending && (webView.getUrl().startsWith("https://mclient.alipay.com") || webView.getUrl().startsWith("http://mclient.alipay.com"))) {
                AppLog.info("WebFragment", "onResume.alipay.=====>>>" + webView.getUrl());
                webView.goBack();
                alipayPending = false;
            } else if (weixinPayPending) {
                AppLog.info("WebFragment", "onResume.weixinPay.=====>>>" + webView.getUrl());
                if (webView.getUrl().contains("tenpay.com")) {
                    webView.goBack();
                } else {
                    refreshWebView("微信支付返回");
                }
                weixinPayPending = false;
            } else if (gameHome && backgrounded) {
                AppLog.info("WebFragment", "首页游戏页面激活===" + fragmentTag);
                webView.callHandler("updateWebviewPage", null, null);
                backgrounded = false;
                if (stopTime > 0 && System.currentTimeMillis() - stopTime > 300000) {
                    AppLog.info("WebFragment", "启动恢复刷新");
                    skipNextRefresh = true;
                    refreshWebView("游戏页面激活");
                }
            }

            // stopTime is refreshed on every resume with a loaded page, so the 5-minute check
            // always measures from the latest stop or resume.
            stopTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the page as backgrounded and records the time for the long-background refresh in
        // onResume.
        backgrounded = true;
        stopTime = System.currentTimeMillis();
        AppLog.info("WebFragment", "life.onStop===" + fragmentTag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records that the hint was set, so onResume no longer derives visibility from isHidden.
        // Game home pages are also told to open or close their video.
        visible = isVisibleToUser;
        visibilityChanged = true;
        if (gameHome) {
            webView.callHandler("controlVideoStatus", isVisibleToUser ? "open" : "close", null);
        }
        tryLoadWebView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For show or hide transactions, the hidden state sets visibility, and showing the
        // fragment can trigger the first load.
        visible = !hidden;
        tryLoadWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the gate flags makes a recreated view go through lazy loading again. The
        // banner is destroyed and EventBus delivery to this fragment stops.
        viewLoaded = false;
        visibilityChanged = false;
        visible = false;
        resumed = false;
        if (bannerView != null) {
            bannerView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void tryLoadWebView() {
        // Worked example: a pager fragment that is not current resumes with visible false, so
        // nothing loads. When it is swiped in, setUserVisibleHint(true) passes the gate, and the
        // client, handlers and page load exactly once until the view is destroyed.
        if (!viewLoaded && visible && resumed) {
            viewLoaded = true;
            createTime = System.currentTimeMillis();
            initWebViewClient();
            initWebView();
        }
    }
}
