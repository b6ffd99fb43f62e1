package app.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.utils.JavascriptHandler;
import com.dorrivik.ymsh.utils.AuthJavascriptHandler;

/**
 * A web page of the mall (linkValue is its url). Its pages reach the mall's JS handlers through
 * the object "ymsh" (JavascriptHandler; position tells it which screen hosts it) and, on the
 * Taobao authorisation page, "ymshAuth" (AuthJavascriptHandler).
 */
public class WebViewFragment extends Fragment {

    /**
     * The name the mall's pages call the JS handlers by.
     */
    public static final String JS_NAME = "ymsh";
    public static final String AUTH_JS_NAME = "ymshAuth";

    public boolean inSecondLevel;
    public boolean embedded;
    public String linkValue;
    public int position;
    public AuthJavascriptHandler authHandler;
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_webview, container, false);
        webView = rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JavascriptHandler(getActivity(), position), JS_NAME);
        if (authHandler != null) {
            webView.addJavascriptInterface(authHandler, AUTH_JS_NAME);
        }
        webView.loadUrl(linkValue);
        return rootView;
    }

    /**
     * Steps back in the page's history (the screen's close button is the way out).
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void reload() {
        webView.reload();
    }
}
