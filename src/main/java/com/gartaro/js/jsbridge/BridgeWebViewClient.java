package com.gartaro.js.jsbridge;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hands the page's bridge messages to the BridgeWebView and sets the page's side of the bridge up
 * when a page has loaded. Subclasses call super for the urls they do not handle.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    /**
     * @param activity the screen holding the view; the bridge itself does not need it
     */
    public BridgeWebViewClient(BridgeWebView webView, Activity activity) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webView.handleMessageUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
