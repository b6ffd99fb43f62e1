/*
 * Tests the entry points a host app calls on the Options singleton. init copies the host's key,
 * ids and share logo, along with the package name and the status bar height, into AppConfig's
 * static fields. goUrlPage and getGoodsDetail start mall activities on the application, and the
 * test reads those activities back from Robolectric's queue of started intents. Each test calls
 * init again with its own values, because both Options and AppConfig keep their state for the
 * whole process.
 */
package com.dorrivik.ymsh.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.HomeActivity;
import com.dorrivik.ymsh.ui.activity.SDKgoUrlActivity;
import com.dorrivik.ymsh.ui.activity.SecondLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.home.fragment.WebViewFragment;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Test
    public void initStoresTheHostSettingsAndTheStatusBarHeight() {
        Application app = RuntimeEnvironment.getApplication();
        Options.getInstance().init(app, "host-key", "host-wx", "host-qq", 7);

        assertEquals("host-key", AppConfig.appKey);
        assertEquals(app.getPackageName(), AppConfig.packageName);
        assertEquals("host-wx", AppConfig.wxAppId);
        assertEquals("host-qq", AppConfig.qqAppId);
        assertEquals(7, AppConfig.shareLogo);
        // The expected height is read from the platform's status_bar_height dimension. The
        // greater-than-zero check stops two zero values from passing as a match.
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertTrue(AppConfig.statusBarHeight > 0);
        assertEquals(app.getResources().getDimensionPixelSize(id), AppConfig.statusBarHeight);
    }

    /**
     * goUrlPage opens the link as a mall web page (no link: the hub); getGoodsDetail opens the goods
     * detail with the goods' ids.
     */
    @Test
    public void urlPageShowsTheLinkAndGoodsDetailGetsTheGoodsIds() {
        String server = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Options.getInstance().init(app, "host-key", "host-wx", "host-qq", 0);

        // The link is the last argument. The started intent is built into a real activity to see
        // the URL its WebView loaded.
        Options.getInstance().goUrlPage("device-url", "13800000001", "nick", "", server + "web/act1");
        Intent urlPage = shadowOf(app).getNextStartedActivity();
        assertEquals(SDKgoUrlActivity.class.getName(), urlPage.getComponent().getClassName());
        // Typed as SecondLevelActivity, so SDKgoUrlActivity is a subclass of it, and webFragment
        // is the page holding the WebView.
        SecondLevelActivity activity = Robolectric.buildActivity(SDKgoUrlActivity.class, urlPage).setup().get();
        WebViewFragment page = activity.webFragment;
        ShadowWebView webView = shadowOf(page.webView);
        assertEquals(server + "web/act1", webView.getLastLoadedUrl());

        // An empty link starts HomeActivity instead of a web page.
        Options.getInstance().goUrlPage("device-url", "13800000001", "nick", "", "");
        // getNextStartedActivity removes the intent it returns, so each check sees the intent
        // started by the call just before it.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The ids asserted below come from the last five arguments. The user arguments match the
        // goUrlPage calls above.
        Options.getInstance().getGoodsDetail("device-url", "13800000001", "nick", "", "g101", "610010001", "610010001", "1", "1");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), detail.getComponent().getClassName());
        assertEquals("g101", detail.getStringExtra("id"));
        assertEquals("610010001", detail.getStringExtra("goodsId"));
        assertEquals("610010001", detail.getStringExtra("tbGoodsId"));
        assertEquals("1", detail.getStringExtra("thirdSource"));
        assertEquals("1", detail.getStringExtra("goodsSource"));
    }
}
