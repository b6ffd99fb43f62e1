package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.user.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The other screens the code has start and do what their code does. */
public class OtherScreensTest extends ShellTest {

    /**
     * A local-host URL the screens accept as the app's own site, in contrast to other.example.
     */
    private static final String PAGE = "http://127.0.0.1/web/home";

    /** WebViewActivity showing PAGE to a logged-in user. */
    private WebViewActivity openWebViewActivity() {
        loggedIn();
        WebViewInfo info = new WebViewInfo();
        info.url = PAGE;
        return start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("webViewInfo", info));
    }

    @Test
    public void webViewActivityAnswersThePage() throws Exception {
        WebViewActivity screen = openWebViewActivity();
        BridgeWebView web = screen.findViewById(R.id.x5WebView);
        assertEquals(PAGE, shadowOf(JsPage.system(web)).getLastLoadedUrl());
        JsPage.loaded(web, PAGE);
        JsPage.call(web, "getUserInfo", "", "cb_1");
        idle();
        // getUserInfo answers with the current user's nick.
        assertEquals(UserManager.currentUser.getNick(), new JSONObject(JsPage.answer(web, "cb_1")).getString("nick"));
        // the share sheet it opens answers to this screen's id
        JsPage.call(web, "callMultiFunction", "{\"title\":\"t\",\"link\":\"http://127.0.0.1/web/s\"}", null);
        idle();
        Intent sheet = started(screen, MultifunctionalShareActivity.class);
        // The activity id passed to the sheet is this screen's title text.
        assertEquals(screen.getTitle().toString(),
                ((com.gartaro.js.PostInfo.OpenShareFunctionOption) sheet.getSerializableExtra("openShareFunctionOption")).getActivityId());

        // logout clears the login state and starts LoginActivity.
        JsPage.call(web, "logout", "", null);
        idle();
        assertFalse(UserManager.isLoggedIn);
        started(screen, LoginActivity.class);
    }

    @Test
    public void webViewActivityGivesAPageOfAnotherSiteNoUser() throws Exception {
        WebViewActivity screen = openWebViewActivity();
        BridgeWebView web = screen.findViewById(R.id.x5WebView);
        // Loads the other site into the system view before reporting it loaded, so the handler
        // sees a foreign URL and answers result 0.
        JsPage.system(web).loadUrl("http://other.example/page");
        JsPage.loaded(web, "http://other.example/page");
        JsPage.call(web, "getUserInfo", "", "cb_1");
        idle();
        assertEquals(0, new JSONObject(JsPage.answer(web, "cb_1")).getInt("result"));
    }

    @Test
    public void webViewActivityKtAnswersItsDemoPage() {
        loggedIn();
        WebViewActivityKT screen = start(WebViewActivityKT.class);
        BridgeWebView web = screen.findViewById(R.id.webView);
        assertEquals("file:///android_asset/demo.html", shadowOf(JsPage.system(web)).getLastLoadedUrl());
        assertTrue(JsPage.navigate(web, "sdw://getUserInfo#%7B%22callbackId%22%3A1%7D"));
        String reply = shadowOf(JsPage.system(web)).getLastLoadedUrl();
        // The answer comes back as a javascript: call to NativeBridge.resultForCallback with the
        // same callback id and a JSON object including the nick.
        assertTrue(reply, reply.startsWith("javascript:NativeBridge.resultForCallback(1,'{"));
        assertTrue(reply.contains(UserManager.currentUser.getNick()));

        // a link in the demo page leads to another site
        JsPage.system(web).loadUrl("http://other.example/page");
        assertTrue(JsPage.navigate(web, "sdw://getUserInfo#%7B%22callbackId%22%3A2%7D"));
        reply = shadowOf(JsPage.system(web)).getLastLoadedUrl();
        // From another site the same call answers result 0.
        assertTrue(reply, reply.startsWith("javascript:NativeBridge.resultForCallback(2,'{\"result\":0"));
    }

    @Test
    public void javaTestActivityToastsAFailedRequest() throws Exception {
        // Port 1 on localhost refuses connections, so the screen's request fails.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            start(JavaTestActivity.class);
            // The request fails asynchronously, so wait for its toast.
            await(() -> "get failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("get failed", ShadowToast.getTextOfLatestToast());
        } finally {
            stubserver.LocalServer.start();
        }
    }

    @Test
    public void testScreensStart() throws Exception {
        // Each test screen is started in turn; after 300 ms and idling, JavaTestActivity must
        // still be open.
        start(SdwMainActivity.class);
        start(NetTestActivity.class);
        start(KotlinTestActivity.class);
        JavaTestActivity java = start(JavaTestActivity.class);
        Thread.sleep(300);
        idle();
        assertTrue(!java.isFinishing());
    }
}
