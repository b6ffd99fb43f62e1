/*
 * Runs WebOneActivity under Robolectric, reaching its system WebView through JsPage.system and the
 * WebView shadow. Pages open either through IntentNavigator.openWebView from a started
 * LoginActivity, picked up with follow(), or by starting the screen directly. The tests cover
 * back-key handling, stopping while the process is cached, and the file chooser round trip.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.utils.IntentNavigator;

import org.junit.Test;

public class WebOneActivityTest extends ShellTest {

    @Test
    public void backGoesBackInThePageThenCloses() {
        LoginActivity from = start(LoginActivity.class);
        IntentNavigator.openWebView(from, "http://127.0.0.1/web/agreement");
        WebOneActivity page = follow(from, WebOneActivity.class);
        BridgeWebView web = page.findViewById(R.id.x5WebView);
        assertEquals("http://127.0.0.1/web/agreement", shadowOf(JsPage.system(web)).getLastLoadedUrl());
        // the user follows a link in the page
        shadowOf(JsPage.system(web)).pushEntryToHistory("http://127.0.0.1/web/agreement");
        // Two entries, with the second current, give the first back press a page to return to.
        shadowOf(JsPage.system(web)).pushEntryToHistory("http://127.0.0.1/web/agreement#part2");

        page.onBackPressed();
        idle();
        assertFalse(page.isFinishing());
        // Going back inside the page also shows the rl_close view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_close).getVisibility());

        page.onBackPressed();
        idle();
        // History is now at its first entry, so the second press finishes the screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void screenWithoutItsPageInfoGoesToTheBackground() {
        android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo process =
                new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // Cached importance makes the app's own process look backgrounded, and the screen starts
        // with no webViewInfo extra.
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(java.util.Collections.singletonList(process));
        WebOneActivity page = start(WebOneActivity.class);
        controller(page).pause().stop();
        // Stopped in that state, the screen must stay alive rather than finish.
        assertFalse(page.isFinishing());
    }

    @Test
    public void chosenFileReachesThePage() {
        LoginActivity from = start(LoginActivity.class);
        IntentNavigator.openWebView(from, "http://127.0.0.1/web/feedback");
        WebOneActivity page = follow(from, WebOneActivity.class);
        android.webkit.WebView sys = JsPage.system(page.findViewById(R.id.x5WebView));
        // One-slot holder, since the lambda can only write through an effectively final variable.
        Uri[][] chosen = new Uri[1][];
        // Acts as the page asking for a file, with null params, so the activity alone picks the
        // chooser intent it starts.
        shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, value -> chosen[0] = value, null);

        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A RESULT_OK reply carrying one data Uri must reach the callback as a one-element array.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        idle();
        assertEquals("content://media/external/images/1", chosen[0][0].toString());
    }
}
