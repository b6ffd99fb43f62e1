/*
 * Checks, from the page's side, what the bridge sends to the page and when. JsPage plays the page,
 * and each result is read from the script last evaluated on the shadow system web view. The second
 * test builds its own view so that a native call can be made before any page load is reported.
 */
package com.gartaro.js.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge's rules the web pages rest on (the handlers' answers are in WebFragmentTest): what gets
 * no answer, and native calls that wait for the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private BridgeWebView webView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity);
        webView.loadUrl("http://127.0.0.1/page");
        // The load is reported by calling the client's onPageFinished directly through JsPage.
        JsPage.loaded(webView, "http://127.0.0.1/page");
    }

    @Test
    public void callWithoutCallbackOrHandlerSendsNothing() throws Exception {
        webView.registerHandler("quiet", (data, function) -> function.onCallBack("ignored"));
        // Any answer sent to the page would replace this script, so an unchanged script afterwards
        // means nothing was sent.
        String before = shadowOf(JsPage.system(webView)).getLastEvaluatedJavascript();

        // The handler calls back, but with no callbackId the page asked for no answer.
        JsPage.call(webView, "quiet", "", null);
        // This has a callbackId but no handler registered under that name, so there is still no
        // answer.
        JsPage.call(webView, "missing", "", "cb_1");

        assertEquals(before, shadowOf(JsPage.system(webView)).getLastEvaluatedJavascript());
        // A plain page URL is not a bridge message, so it is left to the web view.
        assertFalse(JsPage.navigate(webView, "http://127.0.0.1/other"));
    }

    @Test
    public void nativeCallWaitsForThePageAndGetsItsAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView fresh = new BridgeWebView(activity);
        List<String> answers = new ArrayList<>();

        fresh.callHandler("updateToken", "t1", answers::add);
        // No load has been reported yet, so the call has not reached the page.
        assertNull(JsPage.lastMessage(fresh));
        JsPage.loaded(fresh, "http://127.0.0.1/page");

        JSONObject sent = JsPage.lastMessage(fresh);
        assertEquals("updateToken", sent.getString("handlerName"));
        assertEquals("t1", sent.getString("data"));
        // The page answers by echoing callbackId as responseId, and the bridge hands responseData
        // to the callback given to callHandler.
        JsPage.send(fresh, new JSONObject().put("responseId", sent.getString("callbackId")).put("responseData", "ok"));
        assertEquals("[ok]", answers.toString());
    }
}
