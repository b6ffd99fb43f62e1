/*
 * Bridges a WebView page's JavaScript to the Alibc authorization result. isTbAuthSuccess moves to
 * the UI thread and calls closeTbAuth. An empty string sets AppConfig.authStatus to 1 and shows a
 * success toast. Any other string sets it to 2, shows that string in an AuthFailDialog and logs
 * out through AlibcLogin. Both paths then dismiss the progress dialog if one was given.
 */
package com.dorrivik.ymsh.utils;

import app.util.AppUtils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.dialog.AuthFailDialog;
import lib.shop.app.dialog.TbAuthProgressDialog;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

public class AuthJavascriptHandler {
    public Activity activity;
    public TbAuthProgressDialog tbAuthProgressDialog;

    public AuthJavascriptHandler(Activity activity, TbAuthProgressDialog tbAuthProgressDialog) {
        this.activity = activity;
        this.tbAuthProgressDialog = tbAuthProgressDialog;
    }

    @JavascriptInterface
    public void isTbAuthSuccess(String jsonstr) {
        Log.e("liucheng","4");
        // JS calls arrive on the WebView's thread; the toast and dialogs need the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTbAuth(jsonstr);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void closeTbAuth(String jsonstr) {
        // An empty string is the success case, and any other text is treated as the failure
        // message.
        if (jsonstr.equals("")) {
            Log.e("liucheng","5");
            AppConfig.authStatus = 1;
            toast("授权成功",R.drawable.ymsh_2021_toast_img);
        } else {
            Log.e("liucheng","6");
            AppConfig.authStatus = 2;
            AuthFailDialog authFailDialog = new AuthFailDialog(activity, jsonstr);
            authFailDialog.show();
            //退出淘宝
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin != null) {
                // The logout callbacks only write to the log, and neither outcome changes
                // authStatus.
                alibcLogin.logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        Log.e("liucheng","7");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("liucheng","8");
                    }
                });
            }
        }

        // This runs after either branch, so the progress dialog closes on success and on failure
        // alike.
        if (tbAuthProgressDialog != null) {
            tbAuthProgressDialog.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void toast(String msg, int resId) {
        // Exceptions from the toast are swallowed so closeTbAuth still reaches the dialog
        // dismissal.
        try {
            AppUtils.showIconToast(activity, msg, resId);
        } catch (Exception ignore) {
        }
    }
}
