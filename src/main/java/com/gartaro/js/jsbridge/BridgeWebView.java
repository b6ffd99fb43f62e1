package com.gartaro.js.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;

import com.gartaro.money.cat.main.utils.x5utils.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web view with the JS bridge. Every message is a JSON object.
 * <p>
 * Page to native: the page loads {@code gartarojs://message/<url-encoded message>} (through a hidden
 * frame); the client hands it here. {@code {handlerName, data, callbackId}} runs the registered
 * handler, whose answer goes back as {@code {responseId: callbackId, responseData}};
 * {@code {responseId, responseData}} answers a call made by native code.
 * <p>
 * Native to page: {@code WebViewJavascriptBridge._handleMessageFromNative(message)} is evaluated in
 * the page. callHandler sends {@code {handlerName, data, callbackId}}, a page handler answers as
 * above. Messages sent before the first page has loaded wait until its bridge script is in.
 */
public class BridgeWebView extends X5WebView {

    public static final String MESSAGE_URL = "gartarojs://message/";

    /** The page's side, set into every page that finishes loading. */
    static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},id=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_URL + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='cb_'+(++id);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    /** The origin of the first page the app loaded here (what a navigation leaves is not the app's). */
    private String appOrigin;
    /** The page the app's own javascript: loads run in; such a load leaves the page's address as it was. */
    private String scriptPage;

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this, null));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this, null));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (appOrigin == null && url != null && !isScriptUrl(url)) {
            appOrigin = origin(url);
        }
        if (isScriptUrl(url) && !isScriptUrl(getUrl())) {
            scriptPage = getUrl();
        }
        super.loadUrl(url);
    }

    /** True when the page shown is of the origin the app loaded first here, so it may have the app's services. */
    public boolean isAppPage() {
        String page = isScriptUrl(getUrl()) ? scriptPage : getUrl();
        return appOrigin != null && page != null && appOrigin.equals(origin(page));
    }

    private static boolean isScriptUrl(String url) {
        return url != null && url.startsWith("javascript:");
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /** Calls the page's handler; its answer, if any, goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(message);
    }

    /** True when the url is a bridge message (then handled here), false for any other url. */
    boolean handleMessageUrl(String url) {
        if (url == null || !url.startsWith(MESSAGE_URL)) {
            return false;
        }
        try {
            receive(new JSONObject(URLDecoder.decode(url.substring(MESSAGE_URL.length()), "UTF-8")));
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** A page finished loading: its side of the bridge goes in, then the waiting messages. */
    void onPageLoaded() {
        evaluateJavascript(PAGE_SCRIPT, null);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                send(message);
            }
        }
    }

    private void receive(JSONObject message) throws JSONException {
        String responseId = message.optString("responseId");
        if (responseId.length() > 0) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(text(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction answer = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId.length() == 0) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                send(response);
            }
        };
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler != null) {
            handler.handler(text(message, "data"), answer);
        }
    }

    /** A string member as is, any other value as its JSON text, a missing one as "". */
    private static String text(JSONObject message, String name) {
        Object value = message.opt(name);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return value instanceof String ? (String) value : value.toString();
    }

    private void send(final JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
