/*
 * Each test logs in, opens WebOneActivity through the webViewInfo extra and calls
 * downloadAndInstall on the page's sdwsdk JavaScript interface object, as page script would.
 * Results are read from the DownloadManager shadow, the page's last loaded URL, the started
 * intent, and the file after a package-added broadcast.
 */
package com.gartaro.money.cat.main.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.activity.WebOneActivity;
import com.gartaro.money.cat.main.bean.WebViewInfo;

import org.junit.Test;

import java.io.File;

/** A page asks the app to download an APK: progress reaches the page; an existing file opens; install removes it. */
public class DownloadTest extends ShellTest {

    private static final String APK = "http://127.0.0.1/pic/game.apk";

    private WebOneActivity page;
    private BridgeWebView web;

    private void askDownload(String packageName) throws Exception {
        Object sdwsdk = shadowOf(JsPage.system(web)).getJavascriptInterface("sdwsdk");
        // getMethod finds public methods only; setAccessible lets the call through even if the
        // declaring class is not public.
        java.lang.reflect.Method download = sdwsdk.getClass().getMethod("downloadAndInstall", String.class, String.class);
        download.setAccessible(true);
        download.invoke(sdwsdk, APK, packageName);
        idle();
    }

    private void openPage() {
        loggedIn();
        WebViewInfo info = new WebViewInfo();
        info.url = "http://127.0.0.1/web/task";
        // WebViewInfo rides in the Intent as an extra, so it has to be Serializable or Parcelable.
        page = start(WebOneActivity.class, new Intent(app, WebOneActivity.class).putExtra("webViewInfo", info));
        web = page.findViewById(R.id.x5WebView);
    }

    @Test
    public void downloadProgressReachesThePage() throws Exception {
        openPage();
        askDownload("com.example.game");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // the download manager reports a change of its downloads
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
        assertTrue(shadowOf(JsPage.system(web)).getLastLoadedUrl().startsWith("javascript:sdwCplOnProgress('"));
        // that load runs in the page; the page's next call still reaches the download manager
        askDownload("com.example.game");
        // A count of two shows the same URL and package are queued again, not skipped.
        assertEquals(2, shadowOf(manager).getRequestCount());
    }

    @Test
    public void existingFileOpensAndIsRemovedAfterInstall() throws Exception {
        openPage();
        // Named like the end of APK in the download folder, an existing file makes the call open
        // it instead of downloading.
        File apk = new File(DownloadPathUtils.getDownloadPath(app) + "game.apk");
        // createNewFile gives false when an earlier run left the file, hence the exists()
        // fallback.
        assertTrue(apk.createNewFile() || apk.exists());

        askDownload("com.example.game");
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        // A content Uri rather than a file path hands the APK to the viewer through a content
        // provider.
        assertEquals("content", open.getData().getScheme());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle();
        // The package-added broadcast for the asked package makes the app delete the APK it
        // opened.
        assertFalse(apk.exists());
    }
}
