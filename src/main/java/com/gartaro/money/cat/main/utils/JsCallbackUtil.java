/*
 * Sends a native result back to page script. It loads a javascript: URL in the given X5WebView
 * that calls NativeBridge.resultForCallback(actionID, 'value'). An actionID of -1 means no
 * callback is wanted, and nothing is loaded.
 */
package com.gartaro.money.cat.main.utils;

import com.gartaro.money.cat.main.utils.x5utils.X5WebView;

public class JsCallbackUtil {

    private static String buildJsCall(String funcName, int actionID, String value) {
        // For example, actionID 3 and the value it's give
        // javascript:NativeBridge.resultForCallback(3,'it\'s'). A null value becomes the text null
        // inside the quotes.
        return "javascript:" + funcName + "(" + actionID + ",'" + escapeJs(value) +"')";
    }

    // 转义后放入单引号包裹的JS字符串，避免值中的引号或换行破坏脚本
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String buildResultCall(int actionID, String value) {
        return buildJsCall("NativeBridge.resultForCallback", actionID, value);
    }

    public static void callbackToWeb(X5WebView webView, int actionID, String value) {
        if(actionID != -1) {
            String jsUrl = buildResultCall(actionID, value);
            AppLog.info("JSCallbackResultUtil", "jsUrl=" + jsUrl);
            webView.loadUrl(jsUrl);
        }
    }
}
