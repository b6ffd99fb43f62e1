package com.gartaro.js.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.URLEncoder;

/**
 * Plays the page's part of the JS bridge on a Robolectric web view: the page finishing its load,
 * the page sending a bridge message, and reading what native code sent to the page.
 */
public final class JsPage {

    private JsPage() {
    }

    /** The system web view the X5 view runs on here (no X5 core under Robolectric). */
    public static android.webkit.WebView system(WebView view) {
        return (android.webkit.WebView) view.getView();
    }

    /** The page at url finished loading. */
    public static void loaded(WebView view, String url) {
        android.webkit.WebView sys = system(view);
        shadowOf(sys).getWebViewClient().onPageFinished(sys, url);
    }

    /** The page navigates to url (a link, a frame, a redirect); true when native code took it. */
    public static boolean navigate(WebView view, String url) {
        android.webkit.WebView sys = system(view);
        return shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, url);
    }

    /** The page calls a native handler, as WebViewJavascriptBridge.callHandler does. */
    public static void call(WebView view, String handlerName, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        send(view, message);
    }

    /** The page sends a message (a call or an answer) through the bridge. */
    public static void send(WebView view, JSONObject message) throws Exception {
        navigate(view, BridgeWebView.MESSAGE_URL + URLEncoder.encode(message.toString(), "UTF-8"));
    }

    /** The last message native code sent to the page, or null. */
    public static JSONObject lastMessage(WebView view) throws Exception {
        String script = shadowOf(system(view)).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        String quoted = script.substring(prefix.length(), script.length() - 2);
        return new JSONObject((String) new JSONTokener(quoted).nextValue());
    }

    /** The answer native code sent to the page's callback callbackId, or null. */
    public static String answer(WebView view, String callbackId) throws Exception {
        JSONObject message = lastMessage(view);
        return message != null && callbackId.equals(message.optString("responseId"))
                ? message.getString("responseData") : null;
    }
}
