/*
 * Starts the app's screens with startActivity and passes their inputs as Intent extras. openHome
 * chooses the home screen from the channel in App.appStore and the versionType held by
 * VersionInfoManager. openWebViewWithPermission asks for a runtime permission before opening some
 * pages, and for one channel it declines to open one page.
 */
package com.gartaro.money.cat.main.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cc.shinichi.openyoureyesmvp.util.IntentUtil;

import com.gartaro.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.money.cat.main.activity.AccountTestLoginActivity;
import com.gartaro.money.cat.main.activity.FeedbackActivity;
import com.gartaro.money.cat.main.activity.InviteShareFriendActivity;
import com.gartaro.money.cat.main.activity.LoginActivity;
import com.gartaro.money.cat.main.activity.MainWorldActivity;
import com.gartaro.money.cat.main.activity.MultifunctionalShareActivity;
import com.gartaro.money.cat.main.activity.SmsLoginActivity;
import com.gartaro.money.cat.main.activity.WebOneActivity;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.user.VersionInfoManager;

public class IntentNavigator {

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openHome(Context context) {
        // dianhun渠道直接进入MainWorldActivity
        if (App.appStore.equals("dianhun")) {
            Intent homeIntent = new Intent(context, MainWorldActivity.class);
            context.startActivity(homeIntent);
            return;
        }
        // versionType为1时进入MainWorldActivity
        if(VersionInfoManager.getInstance().versionInfo != null
                && VersionInfoManager.getInstance().versionInfo.getData() != null
                && VersionInfoManager.getInstance().versionInfo.getData().getVersionType() == 1) {
            Intent homeIntent = new Intent(context, MainWorldActivity.class);
            context.startActivity(homeIntent);
            return;
        }
        if(App.appStore.equals("yyb")) {
            Intent homeIntent = new Intent(context, MainWorldActivity.class);
            context.startActivity(homeIntent);
            return;
        }
        {
            // Any other channel and version type goes to the home screen chosen by
            // IntentUtil.intent2Home.
            IntentUtil.INSTANCE.intent2Home(context);
        }
    }

    public static void openWebView(Context context, String link) {
        Intent intent = new Intent(context, WebOneActivity.class);
        // Only url is set; the other WebViewInfo fields keep their defaults.
        WebViewInfo webViewInfo = new WebViewInfo();
        webViewInfo.url = link;
        intent.putExtra("webViewInfo", webViewInfo);
        context.startActivity(intent);
    }

    public static void openWebViewWithPermission(final Context context, final WebViewInfo webViewInfo) {
        // Pages whose URL contains "sdw_cpl=1" open only from the permission callback, after
        // READ_PHONE_STATE is granted; on denial nothing opens and a toast is shown.
        if(null != webViewInfo && webViewInfo.url != null && webViewInfo.url.contains("sdw_cpl=1")) {
            // 需要先申请读取手机状态权限
            com.qw.soul.permission.SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, new com.qw.soul.permission.callbcak.CheckRequestPermissionListener() {
                @Override
                public void onPermissionOk(com.qw.soul.permission.bean.Permission permission) {
                    // 权限申请通过
                    Intent intent = new Intent(context, WebOneActivity.class);
                    intent.putExtra("webViewInfo", webViewInfo);
                    context.startActivity(intent);
                }

                @Override
                public void onPermissionDenied(com.qw.soul.permission.bean.Permission permission) {
                    // 提示用户没有相应权限
                    ToastUtil.showToast(context, "请授权才可使用");
                }
            });

        } else {
            // 禁止YYB直接访问钱包
            if(App.appStore.equals("yyb")) {
                // For the "yyb" channel with versionType 0, a request for the wallet page returns
                // silently without opening anything; any other URL or version type opens normally.
                if(VersionInfoManager.getInstance().versionInfo != null
                        && VersionInfoManager.getInstance().versionInfo.getData() != null
                        && VersionInfoManager.getInstance().versionInfo.getData().getVersionType() == 0
                        && webViewInfo.url.equals("http://www.portal.example/app/wallet")) {
                    return;
                }
            }
            Intent intent = new Intent(context, WebOneActivity.class);
            intent.putExtra("webViewInfo", webViewInfo);
            context.startActivity(intent);
        }

    }

    public static void openShare(Context context, GetSetToolBarOperation getSetToolBarOperation, GetSetShareOperateMap getSetShareOperateMap, OpenShareFunctionOption openShareFunctionOption, boolean hasShareAfterLogin) {
        Intent intent = new Intent(context, MultifunctionalShareActivity.class);
        // The three objects travel as extras under their own names, and
        // MultifunctionalShareActivity must read the same keys.
        intent.putExtra("getSetToolBarOperation", getSetToolBarOperation);
        intent.putExtra("getSetShareOperateMap", getSetShareOperateMap);
        intent.putExtra("openShareFunctionOption", openShareFunctionOption);
        context.startActivity(intent);
    }

    public static void openInviteShare(Context context, String url) {
        Intent intent = new Intent(context, InviteShareFriendActivity.class);
        // The URL travels under the key "data", which InviteShareFriendActivity must read.
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    public static void openSmsLogin(Context context) {
        context.startActivity(new Intent(context, SmsLoginActivity.class));
    }

    public static void openFeedback(Context context){
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void openAccountTestLogin(Context context){
        context.startActivity(new Intent(context, AccountTestLoginActivity.class));
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrlExternal(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
