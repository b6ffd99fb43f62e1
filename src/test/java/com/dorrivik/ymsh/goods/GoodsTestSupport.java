package com.dorrivik.ymsh.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import app.util.AppUtils;
import stubserver.LocalServer;

/**
 * Shared steps of the goods tests: the server stand-in with a mall user of the test's own, the
 * server's authorisation pages, the clipboard, and reading texts off a screen.
 */
final class GoodsTestSupport {

    static String serverUrl;

    private GoodsTestSupport() {
    }

    /** Starts the server stand-in and signs the app in as userId (as the mall's login stores it). */
    static void startAs(String userId) {
        serverUrl = LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.putValue(context, "user_id", userId);
        AppUtils.putValue(context, "merchant_id", "1001");
        AppUtils.putValue(context, "app_id", "2001");
    }

    /** Opens the server's authorisation page ("taobao" or "pdd") for the user, which grants it. */
    static void authorise(String what, String userId) throws Exception {
        try (InputStream in = new URL(serverUrl + "auth/" + what + "?userId=" + userId).openStream()) {
            in.readAllBytes();
        }
    }

    /** A form POST to the server stand-in, as the app sends it; the reply's text. */
    static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(serverUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Lets replies that may come land (for checks that nothing more happens). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Clicks the view under root that shows the text. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under the view, joined with "|" (after the screen has been drawn). */
    static String texts(View view) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
