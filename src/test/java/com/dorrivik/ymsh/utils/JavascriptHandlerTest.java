package com.dorrivik.ymsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.entrance.Options;
import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;
import com.dorrivik.ymsh.ui.activity.SecondLevelActivity;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PddAuthDialog;
import app.home.fragment.WebViewFragment;
import app.util.AppUtils;
import stubserver.LocalServer;

/**
 * A mall web page calls the JS handlers its web view offers ("ymsh", and "ymshAuth" on the Taobao
 * authorisation page).
 */
@RunWith(RobolectricTestRunner.class)
public class JavascriptHandlerTest {

    Application app;
    String server;

    @Before
    public void setUp() {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        Options.getInstance().init(app, "ymsh-demo-key", "wx", "qq", 0);
    }

    @Test
    public void pageCallsEachHandler() throws Exception {
        AppUtils.putValue(app, "user_id", "js-user");
        AppUtils.putValue(app, "merchant_id", "1001");
        AppUtils.putValue(app, "app_id", "2001");
        AppUtils.putValue(app, "mobile_key", "13800000006");
        Intent intent = new Intent(app, SecondLevelActivity.class).putExtra("linkType", "3").putExtra("linkValue", server + "web/act1");
        SecondLevelActivity page = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
        JavascriptHandler js = (JavascriptHandler) shadowOf(page.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);

        js.copyText("复制的口令");
        shadowOf(page.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制的口令", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject user = new JSONObject(js.pubrep());
        assertEquals("js-user", user.getString("userId"));
        assertEquals("1001", user.getString("merchantId"));
        assertEquals("13800000006", user.getString("mobile"));
        assertEquals(AppConfig.statusBarHeight, js.getStatusBarHeight());

        // No PDD app and no WeChat: the PDD link falls back to its web page.
        js.toCpsApp("pdd", "pinduoduo://goods", server + "web/pdd", "pages/goods");
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPagePJWActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals(server + "web/pdd", fallback.getStringExtra("url"));

        // The user has not authorised PDD: the server answers 601 and the dialog offers it.
        js.openPddAuth();
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PddAuthDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        js.jumpToNativeForHead(server + "auth/taobao?userId=js-user", true);
        Intent authIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AliAuthWebViewActivity.class.getName(), authIntent.getComponent().getClassName());
        AliAuthWebViewActivity auth = Robolectric.buildActivity(AliAuthWebViewActivity.class, authIntent).setup().get();
        assertEquals(server + "auth/taobao?userId=js-user", shadowOf(auth.webFragment.webView).getLastLoadedUrl());
        JavascriptHandler2 result = (JavascriptHandler2) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.AUTH_JS_NAME);
        result.isTbAuthSuccess("");
        shadowOf(auth.getMainLooper()).idle();
        assertEquals(1, AppConfig.authStatus);
        // The page reports the authorisation done: the authorisation page closes.
        JavascriptHandler authPage = (JavascriptHandler) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);
        authPage.isTbAuthSuccess("{}");
        assertTrue(auth.isFinishing());
    }
}
