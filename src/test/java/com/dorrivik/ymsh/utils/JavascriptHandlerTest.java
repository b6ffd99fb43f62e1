/*
 * Calls the methods of the JS objects that the web fragment registers, as a page would, after
 * taking them from the shadow web view by WebViewFragment.JS_NAME and AUTH_JS_NAME. The first test
 * covers copying to the clipboard, the user-info string, the status bar height, an app link
 * falling back to a web screen, an authorisation prompt driven by the server's answer, and the
 * authorisation page reporting success. The second test covers the goods link, web fallbacks,
 * hiding the keyboard, back and close on the authorisation page, and a failed authorisation.
 * Results are read from started intents, dialogs, the clipboard and AppConfig statics.
 */
package com.dorrivik.ymsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.entrance.Options;
import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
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

import app.dialog.AuthFailDialog;
import app.dialog.PddAuthDialog;
import app.dialog.PrivilegeDialog;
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
        // These values are stored before the page is built; pubrep later returns them.
        AppUtils.putValue(app, "user_id", "js-user");
        AppUtils.putValue(app, "merchant_id", "1001");
        AppUtils.putValue(app, "app_id", "2001");
        AppUtils.putValue(app, "mobile_key", "13800000006");
        Intent intent = new Intent(app, SecondLevelActivity.class).putExtra("linkType", "3").putExtra("linkValue", server + "web/act1");
        SecondLevelActivity page = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
        // The handler is fetched under the same name the page uses, so calling it directly runs
        // the same code as a page call.
        JavascriptHandler js = (JavascriptHandler) shadowOf(page.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);

        js.copyText("复制的口令");
        // The main looper is idled before the clipboard is read, so work posted there has run.
        shadowOf(page.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制的口令", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // pubrep returns a JSON string; only the user, merchant and mobile keys are checked.
        JSONObject user = new JSONObject(js.pubrep());
        assertEquals("js-user", user.getString("userId"));
        assertEquals("1001", user.getString("merchantId"));
        assertEquals("13800000006", user.getString("mobile"));
        // The reported height must equal the one kept in AppConfig.
        assertEquals(AppConfig.statusBarHeight, js.getStatusBarHeight());

        // No PDD app and no WeChat: the PDD link falls back to its web page.
        js.toCpsApp("pdd", "pinduoduo://goods", server + "web/pdd", "pages/goods");
        // The fallback is started from the application, so its intent is read from the
        // application's shadow, with the third argument as its url.
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPagePJWActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals(server + "web/pdd", fallback.getStringExtra("url"));
        WebPagePJWActivity web = Robolectric.buildActivity(WebPagePJWActivity.class, fallback).setup().get();
        assertEquals(server + "web/pdd", shadowOf(web.webFragment.webView).getLastLoadedUrl());

        // The user has not authorised PDD: the server answers 601 and the dialog offers it.
        js.openPddAuth();
        // The authorisation dialog appears only after the server's answer, so the test waits for
        // it.
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PddAuthDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With true, the url opens in the authorisation web screen, as the next assertions show.
        js.jumpToNativeForHead(server + "auth/taobao?userId=js-user", true);
        Intent authIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AliAuthWebViewActivity.class.getName(), authIntent.getComponent().getClassName());
        AliAuthWebViewActivity auth = Robolectric.buildActivity(AliAuthWebViewActivity.class, authIntent).setup().get();
        assertEquals(server + "auth/taobao?userId=js-user", shadowOf(auth.webFragment.webView).getLastLoadedUrl());
        AuthJavascriptHandler result = (AuthJavascriptHandler) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.AUTH_JS_NAME);
        // An empty message on the auth object counts as success: authStatus becomes 1 once the
        // main looper has run.
        result.isTbAuthSuccess("");
        shadowOf(auth.getMainLooper()).idle();
        assertEquals(1, AppConfig.authStatus);
        // The page reports the authorisation done: the authorisation page closes.
        JavascriptHandler authPage = (JavascriptHandler) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);
        // The same report made through the JS_NAME handler finishes the authorisation screen at
        // once.
        authPage.isTbAuthSuccess("{}");
        assertTrue(auth.isFinishing());
    }

    /**
     * The handlers that open a screen or a dialog, and those only the authorisation page (position
     * 4) acts on: back, close, and a failed authorisation.
     */
    @Test
    public void handlersOpenTheirScreensAndTheAuthorisationPageStepsBackAndCloses() {
        Intent intent = new Intent(app, SecondLevelActivity.class).putExtra("linkType", "3").putExtra("linkValue", server + "web/act1");
        SecondLevelActivity page = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
        JavascriptHandler js = (JavascriptHandler) shadowOf(page.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);

        // The goods id, the second argument and the fourth become the extras id, tbGoodsId and
        // goodsSource.
        js.goGoodsDetail("g101", "610010001", "610010001", "1", "1");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), detail.getComponent().getClassName());
        assertEquals("g101", detail.getStringExtra("id"));
        assertEquals("610010001", detail.getStringExtra("tbGoodsId"));
        assertEquals("1", detail.getStringExtra("goodsSource"));
        // No JD app and no WeChat: each link falls back to its web page.
        js.toCpsApp("jd", "openapp.jdmobile://goods", server + "web/jd", "pages/goods");
        js.goJumpApp("jx", "", "gh_jx", "pages/index", server + "web/jx");
        js.goLaunchLittleApp("gh_mini", "pages/index", server + "web/mini");
        // The intents are popped in the reverse order of the calls, so the first call, "web/jd",
        // is checked last.
        for (String url : new String[]{"web/mini", "web/jx", "web/jd"}) { // the last started first
            Intent fallback = shadowOf(app).getNextStartedActivity();
            assertEquals(WebPagePJWActivity.class.getName(), fallback.getComponent().getClassName());
            assertEquals(server + url, fallback.getStringExtra("url"));
        }

        InputMethodManager input = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the hide call has something to hide.
        input.showSoftInput(page.webFragment.webView, 0);
        js.isHideInput();
        assertFalse(shadowOf(input).isSoftInputVisible());
        js.isClose();
        // isClose on this screen leaves it open; the authorisation screen below finishes on the
        // same call.
        assertFalse("only the authorisation page closes", page.isFinishing());

        // The page asks for Taobao authorisation: the dialog's button opens the authorisation page.
        js.openTbAuthEx(server + "auth/taobao?userId=js-user", "请先授权淘宝");
        // The prompt is shown through the main looper, so it is idled before the dialog is read.
        shadowOf(page.getMainLooper()).idle();
        PrivilegeDialog prompt = (PrivilegeDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先授权淘宝", ((TextView) prompt.findViewById(R.id.privilege_msg)).getText().toString());
        // The prompt alone leaves authStatus at 0.
        assertEquals(0, AppConfig.authStatus);
        prompt.findViewById(R.id.privilege_confirm).performClick();
        Intent authIntent = shadowOf(app).getNextStartedActivity();
        // Confirming starts the authorisation screen with the url under AppConfig.extraUrl.
        assertEquals(server + "auth/taobao?userId=js-user", authIntent.getStringExtra(AppConfig.extraUrl));

        AliAuthWebViewActivity auth = Robolectric.buildActivity(AliAuthWebViewActivity.class, authIntent).setup().get();
        JavascriptHandler authPage = (JavascriptHandler) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);
        // The shadow is given history, so isBack steps back once when the looper runs.
        shadowOf(auth.webFragment.webView).setCanGoBack(true);
        authPage.isBack();
        shadowOf(auth.getMainLooper()).idle();
        assertEquals(1, shadowOf(auth.webFragment.webView).getGoBackInvocations());
        AuthJavascriptHandler result = (AuthJavascriptHandler) shadowOf(auth.webFragment.webView).getJavascriptInterface(WebViewFragment.AUTH_JS_NAME);
        // A non-empty message counts as failure: authStatus becomes 2, and the message appears in
        // the failure dialog.
        result.isTbAuthSuccess("授权失败，请重试");
        shadowOf(auth.getMainLooper()).idle();
        assertEquals(2, AppConfig.authStatus);
        AuthFailDialog failed = (AuthFailDialog) ShadowDialog.getLatestDialog();
        assertEquals("授权失败，请重试", ((TextView) failed.findViewById(R.id.auth_fail_msg)).getText().toString());
        authPage.isClose();
        // isClose finishes the authorisation screen.
        assertTrue(auth.isFinishing());
    }
}
