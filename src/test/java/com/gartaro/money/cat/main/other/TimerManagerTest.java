/*
 * Opens WebOneActivity on a home page for a logged-in user and waits with await() while the app
 * talks to the local server, whose replies arrive on OkHttp's threads. The tests cover a token the
 * server does not know, expired tokens, and the page asking for a fresh token.
 */
package com.gartaro.money.cat.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.activity.LoginActivity;
import com.gartaro.money.cat.main.activity.WebOneActivity;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.UserPreferences;

import org.json.JSONObject;
import org.junit.Test;

import stubserver.LocalServer;

/** The heartbeat and the token refresh against the server. */
public class TimerManagerTest extends ShellTest {

    private WebOneActivity openPage() {
        WebViewInfo info = new WebViewInfo();
        info.url = "http://127.0.0.1/web/home";
        return start(WebOneActivity.class, new Intent(app, WebOneActivity.class).putExtra("webViewInfo", info));
    }

    /**
     * Handler name of the newest message sent to the page, or null if there is none; a JSON
     * failure fails the test as an AssertionError.
     */
    private static String handlerOfLastMessage(BridgeWebView web) {
        try {
            JSONObject message = JsPage.lastMessage(web);
            return message == null ? null : message.optString("handlerName");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void heartOfAUserTheServerDoesNotKnowLogsOutToLogin() throws Exception {
        loggedIn();
        // A token the server never issued, so the server's reply treats the session as unknown.
        UserManager.currentUser.setToken("stale");
        WebOneActivity page = openPage();
        await(() -> !UserManager.isLoggedIn);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        started(page, LoginActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void heartWithAnExpiredTokenRefreshesIt() throws Exception {
        loggedIn();
        String oldToken = UserManager.currentUser.getToken();
        // Every server-side user gets tokenTime 0, so the next check finds the token expired.
        LocalServer.expireTokens();
        WebOneActivity page = openPage();
        // saved on OkHttp's thread: the user is written to disk, then set as current
        await(() -> {
            String saved = UserPreferences.INSTANCE.getUserInfo();
            // The null check covers the gap between the disk write and currentUser being set
            // again.
            return !saved.isEmpty() && !saved.contains(oldToken) && UserManager.currentUser != null;
        });
        assertNotEquals(oldToken, UserManager.currentUser.getToken());
        assertTrue(UserPreferences.INSTANCE.getUserInfo().contains(UserManager.currentUser.getToken()));
        assertTrue(UserManager.isLoggedIn);
        // The refresh keeps the session: the user is still logged in and the page is still open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void pageAskingForAFreshTokenGetsIt() throws Exception {
        loggedIn();
        String oldToken = UserManager.currentUser.getToken();
        WebOneActivity page = openPage();
        BridgeWebView web = page.findViewById(R.id.x5WebView);
        JsPage.loaded(web, "http://127.0.0.1/web/home");

        // updateToken 1 makes the app fetch a new token from the server rather than answer with
        // the stored one; cb_token names the callback.
        JsPage.call(web, "getUserInfo", "{\"updateToken\":1}", "cb_token");
        // the answer goes to the page's callback, then the page is told to update
        await(() -> "updateToken".equals(handlerOfLastMessage(web)));
        assertNotEquals(oldToken, UserManager.currentUser.getToken());
        assertTrue(UserPreferences.INSTANCE.getUserInfo().contains(UserManager.currentUser.getToken()));
        assertFalse(page.isFinishing());
    }
}
