/*
 * Exercises the JS bridge of a page hosted in WebOneActivity. openPage logs in, opens PAGE with a
 * title and reports it loaded; ask() sends a handler call with callback id cb_ plus the handler
 * name, runs the main looper and parses the answer as JSON. Where asserted, result 1 means
 * success, 0 refusal, and 2 the not-installed and H5-fallback cases. sdwsdk() calls methods of the
 * page's sdwsdk JavaScript interface by name through reflection. Tests that load another site
 * check that user data, browser opening and downloads are refused there.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.user.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The web container: a page in WebFragment talks to the app through the JS bridge. */
public class WebFragmentTest extends ShellTest {

    private static final String PAGE = "http://127.0.0.1/web/home";

    private WebOneActivity screen;
    private BridgeWebView web;

    private void openPage() {
        loggedIn();
        WebViewInfo info = new WebViewInfo();
        info.url = PAGE;
        info.title = "页面";
        screen = start(WebOneActivity.class, new Intent(app, WebOneActivity.class).putExtra("webViewInfo", info));
        web = screen.findViewById(R.id.x5WebView);
        JsPage.loaded(web, PAGE);
    }

    private JSONObject ask(String handler, String data) throws Exception {
        // Each handler gets its own callback id, so JsPage.answer reads the reply for exactly this
        // call.
        JsPage.call(web, handler, data, "cb_" + handler);
        idle();
        return new JSONObject(JsPage.answer(web, "cb_" + handler));
    }

    @Test
    public void pageLoadsWithTheAppsUserAgentAndGetsUserAppAndOs() throws Exception {
        openPage();
        assertEquals(PAGE, shadowOf(JsPage.system(web)).getLastLoadedUrl());
        // The user agent ends with App.userAgent followed by " Android".
        assertTrue(web.getSettings().getUserAgentString().endsWith(App.userAgent + " Android"));

        JSONObject user = ask("getUserInfo", "{}");
        assertEquals(1, user.getInt("result"));
        assertEquals(UserManager.currentUser.getToken(), user.getString("token"));
        assertEquals("android", ask("getOS", "").getString("os"));
        JSONObject appInfo = ask("getAPPInfo", "");
        // In this run the app store is yyb; app info gives os as the number 1, while getOS answers
        // the string android.
        assertEquals("yyb", appInfo.getString("appStore"));
        assertEquals(1, appInfo.getInt("os"));
    }

    @Test
    public void loggedOutPageGetsTheFailureAnswer() throws Exception {
        openPage();
        // Clearing the user after the page loaded is enough for getUserInfo to answer 0.
        UserManager.Companion.getInstance().clearUser();
        assertEquals(0, ask("getUserInfo", "{}").getInt("result"));
    }

    @Test
    public void pageOpensScreensAndLinks() throws Exception {
        openPage();
        // openWeb starts another WebOneActivity carrying the link as WebViewInfo.url.
        JsPage.call(web, "openWeb", "{\"link\":\"http://127.0.0.1/web/next\",\"title\":\"下一页\"}", null);
        idle();
        Intent next = started(screen, WebOneActivity.class);
        assertEquals("http://127.0.0.1/web/next", ((WebViewInfo) next.getSerializableExtra("webViewInfo")).url);

        JsPage.call(web, "inviteShare", "{\"link\":\"http://127.0.0.1/web/invite\"}", null);
        idle();
        // inviteShare passes its raw JSON string on as the data extra.
        assertEquals("{\"link\":\"http://127.0.0.1/web/invite\"}", started(screen, InviteShareFriendActivity.class).getStringExtra("data"));

        JsPage.call(web, "callMultiFunction", "{\"title\":\"t\",\"desc\":\"d\",\"link\":\"http://127.0.0.1/web/s\",\"imgUrl\":\"\",\"isCall\":true}", "cb_share");
        idle();
        started(screen, MultifunctionalShareActivity.class);

        // appOpenExtLink takes a bare URL and opens it with ACTION_VIEW.
        JsPage.call(web, "appOpenExtLink", "http://127.0.0.1/web/ext", null);
        idle();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/web/ext", browser.getDataString());

        // The named app is not installed, so the handler falls back to the H5 link in a new
        // WebOneActivity and answers 2.
        assertEquals(2, ask("openDeepLinkOrH5", "{\"appName\":\"com.example.shop\",\"deepLink\":\"shop://x\",\"link\":\"http://127.0.0.1/web/h5\"}").getInt("result"));
        assertEquals("http://127.0.0.1/web/h5", ((WebViewInfo) started(screen, WebOneActivity.class).getSerializableExtra("webViewInfo")).url);
    }

    @Test
    public void pageCopiesChecksAppsAndCloses() throws Exception {
        openPage();
        // appCopy puts the raw text on the clipboard and answers 1.
        assertEquals(1, ask("appCopy", "邀请码 8866").getInt("result"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A missing package answers 2; once the package manager knows it, the same call answers 1.
        assertEquals(2, ask("apkIsInstalled", "com.example.game").getInt("result"));
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        assertEquals(1, ask("apkIsInstalled", "com.example.game").getInt("result"));

        // closeWebPage finishes the hosting screen.
        JsPage.call(web, "closeWebPage", "", null);
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        openPage();
        // logout empties the saved user info, finishes the screen and starts LoginActivity.
        JsPage.call(web, "logout", "", null);
        idle();
        assertFalse(UserManager.isLoggedIn);
        assertEquals("", com.gartaro.money.cat.main.user.UserPreferences.INSTANCE.getUserInfo());
        assertTrue(screen.isFinishing());
        started(screen, LoginActivity.class);
    }

    @Test
    public void appSchemesAreTakenByTheApp() {
        openPage();
        // navigate returns true when the app takes the URL: the taobao scheme toasts because no
        // app handles it, mqqwpa is handed on through an intent, and an http URL is left to the
        // web view.
        assertTrue(JsPage.navigate(web, "taobao://item.taobao.com/item.htm?id=1"));
        assertEquals("客官，请先安装淘宝哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(JsPage.navigate(web, "mqqwpa://im/chat?uin=1"));
        assertEquals("mqqwpa://im/chat?uin=1", shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(JsPage.navigate(web, "http://127.0.0.1/web/other"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareSettingFromThePageOpensTheShareSheet() throws Exception {
        openPage();
        // Fetches the object registered as sdwMsg and calls its share method by reflection;
        // shareflag true leads to the share sheet.
        Object sdwMsg = shadowOf(JsPage.system(web)).getJavascriptInterface("sdwMsg");
        java.lang.reflect.Method share = sdwMsg.getClass().getMethod("share", String.class);
        share.setAccessible(true);
        share.invoke(sdwMsg,
                "{\"title\":\"t\",\"desc\":\"d\",\"link\":\"http://127.0.0.1/web/s\",\"imgUrl\":\"\",\"shareflag\":true}");
        idle();
        started(screen, MultifunctionalShareActivity.class);
    }

    @Test
    public void adsAndWeChatShareAnswerThroughTheSdkStandIns() throws Exception {
        openPage();
        // Each ad handler answers its own callback: banner and interstitial by their msg text, the
        // reward video by result 1.
        JsPage.call(web, "showBannerAd", "", "cb_banner");
        idle();
        assertEquals("横幅显示成功", new JSONObject(JsPage.answer(web, "cb_banner")).getString("msg"));
        assertEquals(1, ask("hideBannerAd", "").getInt("result"));

        JsPage.call(web, "showInterAd", "", "cb_inter");
        idle();
        assertEquals("插屏关闭完成", new JSONObject(JsPage.answer(web, "cb_inter")).getString("msg"));

        JsPage.call(web, "playRewardVideo", "", "cb_reward");
        idle();
        JSONObject reward = new JSONObject(JsPage.answer(web, "cb_reward"));
        assertEquals(1, reward.getInt("result"));

        // wxShare answers 1 through its callback once the share completes.
        JsPage.call(web, "wxShare", "{\"title\":\"t\",\"desc\":\"d\",\"link\":\"http://127.0.0.1/web/s\",\"imgUrl\":\"\"}", "cb_wx");
        idle();
        assertEquals(1, new JSONObject(JsPage.answer(web, "cb_wx")).getInt("result"));
    }

    private Object sdwsdk(String method, Object... args) throws Exception {
        // Takes the first public method with that name whatever its parameters, invokes it with
        // args and idles the looper so posted work runs before the result is returned; no match
        // throws NoSuchMethodException.
        Object sdwsdk = shadowOf(JsPage.system(web)).getJavascriptInterface("sdwsdk");
        for (java.lang.reflect.Method m : sdwsdk.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                Object result = m.invoke(sdwsdk, args);
                idle();
                return result;
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Test
    public void aPageOfAnotherSiteGetsNeitherTheUserNorTheAppsServices() throws Exception {
        openPage();
        // a link in the page leads to another site
        JsPage.system(web).loadUrl("http://other.example/page");
        assertEquals(0, ask("getUserInfo", "{}").getInt("result"));
        sdwsdk("openBrowser", "http://other.example/download");
        sdwsdk("downloadAndInstall", "http://other.example/x.apk", "x");
        // Neither a browser start nor a download request may result.
        assertNull(shadowOf(screen).getNextStartedActivity());
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void pageUsesTheAppsOtherServices() throws Exception {
        openPage();
        // checkAppInstalled returns 0 for a missing package, unlike apkIsInstalled's 2.
        assertEquals(0, sdwsdk("checkAppInstalled", "com.example.game"));
        sdwsdk("openBrowser", "http://127.0.0.1/web/download");
        assertEquals("http://127.0.0.1/web/download", shadowOf(screen).getNextStartedActivity().getDataString());
        // Opening a package that is not installed toasts instead of starting anything.
        sdwsdk("openApp", "com.example.game");
        assertEquals("该应用不存在！请稍后再试", ShadowToast.getTextOfLatestToast());

        JsPage.call(web, "openAlipayAuth", "cert-1", "cb_alipay");
        // The Alipay answer arrives later, so wait until a script naming cb_alipay has been
        // evaluated.
        await(() -> shadowOf(JsPage.system(web)).getLastEvaluatedJavascript().contains("cb_alipay"));
        assertEquals(1, new JSONObject(JsPage.answer(web, "cb_alipay")).getInt("result"));
        assertEquals(1, ask("openWechatRead", "{\"xcxId\":\"gh_1\",\"path\":\"pages/read\"}").getInt("result"));
        // These handlers are fired only to check that the screen stays open.
        JsPage.call(web, "openYuYueZhuan", "CommonTaskList", null);
        JsPage.call(web, "appCheckUpdate", "", null);
        idle();
        assertFalse(screen.isFinishing());
    }
}
