/*
 * Reads the clipboard, sends its text to a smart-search request and, depending on the reply, shows
 * either a goods dialog or a search dialog. From the goods dialog, a buy tap sends one of several
 * link requests whose callbacks open a link, a web page or a mini program. The instance fields are
 * shared state: activity, goodsBean and goodsType are set here, while the callback classes read
 * and write linkUrl, miniUserName, miniPath, pddMode, keplerSession and handler through their
 * owner reference. Every request shows the loader first, and each callback hides it before acting
 * on the reply. Requests are signed by addCommonParams, which must run after all other params are
 * put.
 */
package app.startup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Toast;

import app.dialog.GoodsInfoDialog;
import app.dialog.MonitorDialog;
import app.dialog.PddAuthDialog;
import app.dialog.PrivilegeDialog;
import app.dialog.LoadingDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.SmartSearchBean;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.HomeActivity;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppUtils;

import app.api.YmshApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 自动识别粘贴链接和口令
 */
public class GoodsRedirector {

    public static GoodsRedirector sharedInstance;
    /**
     * Context for every dialog, toast, preference read and activity start, so it must be set
     * before any method here runs.
     */
    public Activity activity;
    /**
     * Passed to AppLinkUtil.openSearch when the search button in the search dialog is tapped.
     */
    public int position = 0;
    /**
     * Set from the first matched goods in checkClipboard. For source "1" goods, a value of "1"
     * selects the privilege link request and any other value selects the tlj share request.
     */
    public String goodsType = "1";
    /**
     * Created fresh by JdGenCallback each time it opens a page through the Kepler web view
     * service.
     */
    public com.kepler.jd.sdk.bean.KeplerAttachParameter keplerSession;
    /**
     * Created by JdGenCallback just before the Kepler page is opened, so keplerCallback posts onto
     * that handler's thread; the callback depends on it being set first.
     */
    public Handler handler;
    /**
     * The goods shown in the detail dialog, read by the click handlers for ids and by
     * TljPrivilegeLinkCallback for the tlj link.
     */
    public SmartSearchBean.DataBean.GoodsListBean.GoodsBean goodsBean;
    public com.kepler.jd.Listener.OpenAppAction keplerCallback = new com.kepler.jd.Listener.OpenAppAction() {
        @Override
        public void onStatus(int i, String s) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Statuses 3 and 4 open the given string in the web page activity with type
                    // jd, status 12 opens it without a type, status 2 shows a toast, and any other
                    // status is ignored.
                    if (i == 3) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", s).putExtra("type", "jd").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (i == 4) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", s).putExtra("type", "jd").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (i == 2) {
                        Toast.makeText(activity, "呼起协议异常,请重试", Toast.LENGTH_SHORT).show();
                    } else if (i == 12) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", s).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }
    };

    /**
     * Set true by PddGenCallback on success and false by PddAuthCallback on code 601;
     * openPddOrMiniProgram branches on it.
     */
    public boolean pddMode = false;
    /**
     * Web fallback URL used when WeChat is not installed; the link callbacks write it before they
     * open anything.
     */
    public String linkUrl = "";
    /**
     * Mini-program id and path for WXLaunchMiniProgram. They are only overwritten when a reply
     * carries wechatApp data, so otherwise the values from an earlier reply remain.
     */
    public String miniUserName = "";
    public String miniPath = "";

    /**
     * Shown and hidden only through showLoading and hideLoading, which keep
     * AppConfig.loadingDialogHidden in step with it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Closes the loader 10 s after it was last shown.
     */
    public Handler loadingTimer = new Handler(Looper.getMainLooper());
    /**
     * Each dialog is kept so that a new one can dismiss the last, and so that callbacks can close
     * it after a link opens.
     */
    public MonitorDialog searchDialog;
    public GoodsInfoDialog detailDialog;
    public PrivilegeDialog privilegeDialog;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showLoading() {
        try {
            // The timer restarts on every call, even when the dialog is already showing, so a
            // timer from an earlier call cannot close a dialog opened later. It hides through
            // hideLoading, which also sets the flag. If loadingDialog is null, isDialog throws
            // below, the exception is swallowed, and nothing is shown.
            loadingTimer.removeCallbacksAndMessages(null);
            loadingTimer.postDelayed(this::hideLoading, 10000L);// 10秒后自动关闭加载框
            if (!loadingDialog.isDialog()) {
                loadingDialog.showDialog();
                AppConfig.loadingDialogHidden = false;
            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void hideLoading() {
        try {
            // The null check means that calls made before loadingDialog is set, and timer calls
            // after it is already hidden, do nothing; the flag changes only when a showing dialog
            // is closed.
            if (loadingDialog != null && loadingDialog.isDialog()) {
                loadingDialog.hideDialog();
                AppConfig.loadingDialogHidden = true;
            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showToast(String s) {
        try {
            // Any exception from the toast is dropped, so callbacks that end in showToast do not
            // throw from it.
            AppUtils.showToast(activity, s);
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void checkClipboard() {
        //自动识别粘贴链接和口令
        String shortUrl = AppLinkUtil.getClipboardText(activity);

        // Four guards come before any work: empty text, text under 7 characters (for example, a
        // 6-character string returns here), text equal to the last one processed, and monitoring
        // switched off.
        if (AppUtils.isEmpty(shortUrl)) {

            return;
        }
        if (shortUrl.length() < 7) {

            return;
        }
        if (shortUrl.equals(HomeActivity.lastClipboardText)) {

            return;
        }
        // The disabled check comes after the repeat check but before lastClipboardText is written,
        // so text seen while disabled is not recorded and is checked again once monitoring is on.
        if (!AppConfig.clipboardMonitorEnabled) {

            return;
        }

        // Recorded before the request is sent, so the same text is not sent again even if this
        // request fails.
        HomeActivity.lastClipboardText = shortUrl;

        showLoading();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("text", shortUrl);

        // Must come after the text is put, since the sign covers only keys already in the map.
        addCommonParams(hashMap);

        AppUtils.getApiClient().create(YmshApi.class).smartSearch(hashMap).enqueue(new Callback<SmartSearchBean>() {
            @Override
            public void onResponse(Call<SmartSearchBean> call, Response<SmartSearchBean> response) {
                // A null body (an HTTP error) hides the loader and shows the status, as the
                // failure path does.
                if (response.body() != null) {
                    //加载完成进行的操作
                    SmartSearchBean result = response.body();
                    hideLoading();

                    if (result != null) {
                        int code = result.getCode();
                        SmartSearchBean.DataBean data = result.getData();
                        // Code 101 with data: a match shows the first goods entry and no match
                        // shows the search dialog. Code 101 with null data falls to the last
                        // branch and toasts the message.
                        if (data != null && code == 101) {

                            if (data.isMatch()) {
                                List<SmartSearchBean.DataBean.GoodsListBean> goodsList = data.getGoodsList();
                                // A match with an empty or null list shows nothing. A null first
                                // entry keeps goodsBean and goodsType from the previous run.
                                if (goodsList != null && goodsList.size() > 0) {

                                    SmartSearchBean.DataBean.GoodsListBean goodsListBean = goodsList.get(0);
                                    if (goodsListBean != null) {
                                        goodsBean = goodsListBean.getGoods();
                                        goodsType = goodsBean.getGoodsType();
                                    }
                                    showGoodsDetail(HomeActivity.lastClipboardText);
                                }
                            } else {
                                showSearchResult(HomeActivity.lastClipboardText);
                            }

                        } else if (code == 121 || code == 122 || code == 123) {

                            // Codes 121 to 123 are posted on the default EventBus as DisableData
                            // carrying the server message, instead of being shown as a toast.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DisableData(result.getMsg()));
                        } else {

                            showToast(result.getMsg() + "");
                        }
                    }
                } else {
                    hideLoading();
                    showNetworkMessage(response.message());
                }
            }

            @Override
            public void onFailure(Call<SmartSearchBean> call, Throwable throwable) {
                hideLoading();
                showNetworkMessage(throwable.getMessage());
            }
        });

        // Runs right after enqueue, not after the reply: the current clip is set again and its
        // text is then cleared. Any error here is dropped.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {

                ClipData clip = cm.getPrimaryClip();
                cm.setPrimaryClip(clip);
                cm.setText(null);
            } catch (Exception e) {
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showNetworkMessage(String message) {
        // The network check picks the message: when online it shows the given reason (an HTTP
        // status message or an exception message); when offline it shows a fixed text.
        if (AppUtils.isNetworkAvailable(activity)) {//有网络
            showToast(message);
        } else {//无网络
            showToast("网络中断，请先检查您的网络");
        }
    }

    /**
     * 显示智能搜索结果
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showSearchResult(final String text) {
        // Dismissing the previous dialog first means this field tracks at most one search dialog.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
        searchDialog = new MonitorDialog(activity, "" + text);

        searchDialog.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search with the same clipboard text and position, then closes both
                // dialogs.
                AppLinkUtil.openSearch(activity, text, position);
                if (searchDialog != null) {
                    searchDialog.dismiss();
                }
                if (detailDialog != null) {
                    detailDialog.dismiss();
                }

            }
        });
        searchDialog.findViewById(R.id.monitor_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (searchDialog != null) {
                    searchDialog.dismiss();
                }
            }
        });
        searchDialog.showDialog();
    }


    public void addCommonParams(HashMap<String, String> hashMap) {

        // Each preference defaults to empty; prefixing with "" turns every value into a string,
        // and a null becomes the text null.
        String userId = (String) AppUtils.getPreference(activity, "user_id", "");
        String merchantId = (String) AppUtils.getPreference(activity, "merchant_id", "");
        String appId = (String) AppUtils.getPreference(activity, "app_id", "");
        hashMap.put("merchantId", "" + merchantId);
        hashMap.put("appId", "" + appId);
        hashMap.put("userId", "" + userId);
        hashMap.put("devVersion", "1.4.3");
        hashMap.put("appType", "1");
        // The sign is the digest of the joined map plus a fixed suffix, so it covers only keys put
        // before this call. Callers put their own params first; anything added afterwards is left
        // out of the sign.
        hashMap.put("sign", AppLinkUtil.digest(AppLinkUtil.joinParams(hashMap) + "YOUR_SIGN_SALT"));

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void openPddOrMiniProgram(String schemaUrl, String url) {
        // When pddMode is true, the link opens through the app package if it is installed, and
        // otherwise through the WeChat path. When false, PddAuthDialog is shown with the same
        // links.
        if (pddMode) {
            if (AppLinkUtil.isAppInstalled(activity, "com.xunmeng.pinduoduo")) {
                AppLinkUtil.openLink(activity, schemaUrl, url, miniPath);
            } else {
                // 未安装微信时打开网页，否则拉起小程序
                try {
                    // Reads linkUrl, miniUserName and miniPath, so the calling callback must set
                    // them first. Any exception in this block ends in the same toast.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId);
                    if (!api.isWXAppInstalled()) {
                        activity.startActivity(new Intent(activity, WebPagePJWActivity.class).putExtra("url", linkUrl).putExtra("type", "pdd"));
                    } else {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = miniUserName;
                        req.path = miniPath;
                        req.miniprogramType = 0;// 正式版
                        api.sendReq(req);
                    }
                } catch (Exception e) {
                    showToast("需要打开悬浮窗权限");
                }
            }
        } else {
            new PddAuthDialog(activity, schemaUrl, url, miniPath).showDialog();
        }
    }


    /**
     * 显示商品详情
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showGoodsDetail(String text) {
        // As in showSearchResult, the previous dialog is dismissed before a new one is kept.
        if (detailDialog != null) {
            detailDialog.dismiss();
        }
        detailDialog = new GoodsInfoDialog(activity, "" + text);

        detailDialog.findViewById(R.id.detail_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With goodsBean set, both dialogs close and the goods page opens with five ids
                // passed as strings.
                if (goodsBean != null) {

                    if (detailDialog != null) {
                        detailDialog.dismiss();
                    }
                    if (searchDialog != null) {
                        searchDialog.dismiss();
                    }

                    activity.startActivity(new Intent(activity, CommodityActivity290.class).putExtra("id", "" + goodsBean.getId()).putExtra("goodsId", "" + goodsBean.getGoodsId()).putExtra("tbGoodsId", "" + goodsBean.getTbGoodsId()).putExtra("thirdSource", "" + goodsBean.getThirdSource()).putExtra("goodsSource", "" + goodsBean.getGoodsSource()));

                }
            }
        });
        detailDialog.findViewById(R.id.get_buy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the card, a tap without goodsBean does nothing.
                if (goodsBean == null) {
                    return;
                }
                // Branches on goodsSource: "1" asks for a privilege or tlj link depending on
                // goodsType, "2" asks for a jd link, and "3" first checks pdd auth. Any other
                // source does nothing and shows no loader.
                if (AppUtils.isNetworkAvailable(activity)) {//有网络
                    if (goodsBean.getGoodsSource().equals("1")) {
                        if ("1".equals("" + goodsType)) {

                            if (goodsBean != null) {
                                showLoading();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.clear();
                                // tbGoodsId falls back to goodsId when empty; for example, a
                                // tbGoodsId of "" and a goodsId of "123" send "123".
                                hashMap.put("tbGoodsId", AppUtils.isEmpty(goodsBean.getTbGoodsId()) ? goodsBean.getGoodsId() : goodsBean.getTbGoodsId());
                                hashMap.put("thirdSource", goodsBean.getThirdSource() + "");
                                hashMap.put("tpwd", "");
                                hashMap.put("shareLink", "");

                                addCommonParams(hashMap);

                                // The callback holds this instance and later reads goodsBean and
                                // the dialogs from it.
                                AppUtils.getApiClient().create(YmshApi.class).getGoodsPrivilegeLink(hashMap).enqueue(new PrivilegeLinkCallback(GoodsRedirector.this));
                            }
                        } else {
                            if (goodsBean != null) {
                                showLoading();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.clear();
                                hashMap.put("goodsId", "" + goodsBean.getGoodsId());
                                hashMap.put("thirdSource", goodsBean.getThirdSource() + "");
                                addCommonParams(hashMap);
                                AppUtils.getApiClient().create(YmshApi.class).getTljGoodsShareInfo(hashMap).enqueue(new TljPrivilegeLinkCallback(GoodsRedirector.this));
                            }
                        }
                    } else if (goodsBean.getGoodsSource().equals("2")) {
                        showLoading();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.clear();
                        hashMap.put("couponLink", "" + goodsBean.getCouponLink());
                        // JdGenCallback reads wechatApp from the reply to get the mini-program
                        // path.
                        hashMap.put("genWechatApp", "true");
                        hashMap.put("id", goodsBean.getId());
                        addCommonParams(hashMap);

                        AppUtils.getApiClient().create(YmshApi.class).genJdByGoodsId(hashMap).enqueue(new JdGenCallback(GoodsRedirector.this));

                    } else if (goodsBean.getGoodsSource().equals("3")) {
                        showLoading();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.clear();
                        // Builds the signed params inline rather than through addCommonParams, so
                        // appType is not sent; the sign still covers every key put above it.
                        String userId = (String) AppUtils.getPreference(activity, "user_id", "");
                        String merchantId = (String) AppUtils.getPreference(activity, "merchant_id", "");
                        String appId = (String) AppUtils.getPreference(activity, "app_id", "");
                        hashMap.put("merchantId", "" + merchantId);
                        hashMap.put("appId", "" + appId);
                        hashMap.put("userId", "" + userId);
                        hashMap.put("devVersion", "1.4.3");
                        hashMap.put("sign", AppLinkUtil.digest(AppLinkUtil.joinParams(hashMap) + "YOUR_SIGN_SALT"));
                        AppUtils.getApiClient().create(YmshApi.class).checkPddAuth(hashMap).enqueue(new PddAuthCallback(GoodsRedirector.this));
                    }
                } else {//无网络
                    showToast("当前网络已断开，请连接网络");
                }

            }
        });


        detailDialog.findViewById(R.id.chain_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (detailDialog != null) {
                    detailDialog.dismiss();
                }

            }
        });
        // Binding happens only after all three listeners are attached, and the dialog is then
        // shown with the current goodsBean.
        detailDialog.bindGoods(goodsBean);
        detailDialog.showDialog();
    }

}
