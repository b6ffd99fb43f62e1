/*
 * Tests the home screen MainWorldActivity, whose tabs come from the server config held by
 * VersionInfoManager. openHome logs a user in with loggedIn and starts the screen, and page()
 * reaches the BridgeWebView inside a ViewPager child. Tab tests check the pager's count and the
 * pressed and normal tab images, then use JsPage to report pages loaded and to read the last
 * bridge message each page received. Other tests null or replace the config before starting to get
 * the single default page, press back, feed clipboard text through a pause and resume, call the
 * page's sdwMsg interface by reflection and dismiss the first-use dialog of the life-service
 * handler.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.UserPreferences;
import com.dorrivik.ymsh.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.startup.GoodsRedirector;
import com.dorrivik.ymsh.ui.activity.HomeActivity;

/** Home: the server's tabs, each a web page; tap, double tap, double back; a copied link. */
public class MainWorldActivityTest extends ShellTest {

    /**
     * The screen under test, set by openHome or directly by tests that change state before
     * starting it.
     */
    private MainWorldActivity home;

    private void openHome() {
        // loggedIn runs before start so a current user exists when the screen is created.
        loggedIn();
        home = start(MainWorldActivity.class);
    }

    private static BridgeWebView page(ViewPager pager, int index) {
        // The index is the position among views the pager has attached, used here as the tab index
        // for the first two tabs.
        return pager.getChildAt(index).findViewById(R.id.x5WebView);
    }

    @Test
    public void tabsFromTheServersConfigSwitchAndRefresh() throws Exception {
        openHome();
        ViewPager pager = home.findViewById(R.id.vp_content);
        // The local server's config gives four tabs: the fourth tab view is shown and the fifth
        // hidden.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_rl_normal4).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tab_rl_normal5).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_image_press1).getVisibility());
        // Tab icons load asynchronously, so wait until the second tab's image is set.
        await(() -> ((ImageView) home.findViewById(R.id.tab_image_normal2)).getDrawable() != null);
        // home tabs are main pages: no title bar
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.title_bar).getVisibility());

        BridgeWebView game = page(pager, 0);
        // Reports the first page loaded at the home URL before switching away from it.
        JsPage.loaded(game, "http://127.0.0.1/web/home");
        click(home, R.id.tab_rl_normal2);
        // Clicking tab two moves the pager to index 1 and moves the pressed image from tab one to
        // tab two.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_image_press2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tab_image_press1).getVisibility());
        // the game home left stops its videos; the page shown is told to update
        assertEquals("controlVideoStatus", JsPage.lastMessage(game).getString("handlerName"));
        assertEquals("close", JsPage.lastMessage(game).getString("data"));

        BridgeWebView mall = page(pager, 1);
        // The second page loaded a URL ending in /web/mall when it was created.
        assertTrue(shadowOf(JsPage.system(mall)).getLastLoadedUrl().endsWith("/web/mall"));
        JsPage.loaded(mall, "http://127.0.0.1/web/mall");
        assertEquals("updateWebviewPage", JsPage.lastMessage(mall).getString("handlerName"));
        // Blanks the page so a later reload of the mall URL shows up in getLastLoadedUrl.
        mall.loadUrl("about:blank");
        Thread.sleep(3100); // a page refreshes at most once in 3 s of its creation
        // Two clicks 200 ms apart on the tab already shown count as a double tap, which reloads
        // the mall page.
        click(home, R.id.tab_rl_normal2);
        Thread.sleep(200);
        click(home, R.id.tab_rl_normal2);
        assertTrue(shadowOf(JsPage.system(mall)).getLastLoadedUrl().endsWith("/web/mall"));
    }

    @Test
    public void withoutAConfigOneDefaultPageShows() {
        loggedIn();
        // With no config the screen falls back to one page at a fixed URL and hides the tab bar.
        com.gartaro.money.cat.main.user.VersionInfoManager.getInstance().versionInfo = null;
        home = start(MainWorldActivity.class);
        ViewPager pager = home.findViewById(R.id.vp_content);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.tab_rg_menu).getVisibility());
        assertEquals("http://www.web.example/world/center", shadowOf(JsPage.system(page(pager, 0))).getLastLoadedUrl());
    }

    @Test
    public void aConfigWithoutHomeOrDataShowsOneDefaultPage() {
        loggedIn();
        // serverConfig builds the config for the current app store; removing its home config, and
        // separately a blank entity, must each give one page.
        com.gartaro.money.cat.main.bean.VersionInfoEntity noHome = serverConfig(com.gartaro.money.cat.main.app.App.appStore);
        noHome.getData().setHomeConfig(null);
        for (com.gartaro.money.cat.main.bean.VersionInfoEntity config
                : new com.gartaro.money.cat.main.bean.VersionInfoEntity[] {noHome, new com.gartaro.money.cat.main.bean.VersionInfoEntity()}) {
            com.gartaro.money.cat.main.user.VersionInfoManager.getInstance().versionInfo = config;
            home = start(MainWorldActivity.class);
            assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_content)).getAdapter().getCount());
        }
    }

    @Test
    public void firstTabOfTheMallVersionAsksALoggedOutUserToLogIn() {
        // With the store set to huawei the screen takes the mall-version path the test name refers
        // to.
        com.gartaro.money.cat.main.app.App.appStore = "huawei";
        loggedIn();
        // Clearing the user after loggedIn leaves the screen logged out, so tapping the first tab
        // opens LoginActivity.
        UserManager.Companion.getInstance().clearUser();
        home = start(MainWorldActivity.class);
        click(home, R.id.tab_rl_normal1);
        started(home, LoginActivity.class);
    }

    @Test
    public void backTwiceLeaves() {
        openHome();
        home.onBackPressed();
        // The first back press only toasts and keeps the screen; a second press right after
        // finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void copiedLinkOpensTheMallsSmartSearch() {
        openHome();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A text holding a shared link; pausing and resuming makes the screen read the clipboard,
        // and 600 ms of main-looper time lets the delayed check run.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【淘宝】好物 https://m.tb.cn/h.abc 复制打开"));
        controller(home).pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The link goes to GoodsRedirector with this activity, AppConfig's device id becomes the
        // user id, and the search window stays hidden.
        assertSame(home, GoodsRedirector.sharedInstance.activity);
        assertEquals(UserManager.currentUser.getId(), AppConfig.deviceId);
        assertEquals(View.GONE, home.findViewById(R.id.rl_search).getVisibility());
    }

    @Test
    public void copiedTextOffersTheSearchWindowWhichSearchesInTheGameHome() throws Exception {
        openHome();
        BridgeWebView game = page(home.findViewById(R.id.vp_content), 0);
        JsPage.loaded(game, "http://127.0.0.1/web/home");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain text without a link instead shows the search window holding that text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "夏季连衣裙"));
        controller(home).pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_search).getVisibility());
        assertEquals("夏季连衣裙", ((TextView) home.findViewById(R.id.tv_search_text)).getText().toString());
        // Searching hides the window and sends openSearch to the first page with the text inside
        // its data.
        click(home, R.id.ll_btn_search);
        assertEquals(View.GONE, home.findViewById(R.id.rl_search).getVisibility());
        assertEquals("openSearch", JsPage.lastMessage(game).getString("handlerName"));
        assertTrue(JsPage.lastMessage(game).getString("data").contains("夏季连衣裙"));
    }

    @Test
    public void shareSettingFromAHomeTabOpensTheShareSheet() throws Exception {
        openHome();
        BridgeWebView game = page(home.findViewById(R.id.vp_content), 0);
        // Fetches the object registered as sdwMsg and calls its share method by reflection, as the
        // page's script would; shareflag true leads to the share sheet.
        Object sdwMsg = shadowOf(JsPage.system(game)).getJavascriptInterface("sdwMsg");
        java.lang.reflect.Method share = sdwMsg.getClass().getMethod("share", String.class);
        share.setAccessible(true);
        share.invoke(sdwMsg, "{\"title\":\"t\",\"desc\":\"d\",\"link\":\"http://127.0.0.1/web/s\",\"imgUrl\":\"\",\"shareflag\":true}");
        // Runs posted main-thread work so the started activity is recorded before the check.
        idle();
        started(home, MultifunctionalShareActivity.class);
    }

    @Test
    public void oaidFromTheDeviceIsSaved() {
        // A saved value that the screen's start replaces.
        UserPreferences.INSTANCE.setOaid("1234abcd");
        openHome();
        // the device here offers none: the OAID SDK's answer (empty) replaces the saved one
        assertEquals("", UserPreferences.INSTANCE.getOaid());
    }

    @Test
    public void lifeServicePageOpensTheMall() throws Exception {
        openHome();
        ViewPager pager = home.findViewById(R.id.vp_content);
        BridgeWebView page = page(pager, 0);
        JsPage.loaded(page, "http://127.0.0.1/web/home");
        // Calls openYouMeiLife with callback id cb_life; its answer is read only after the dialog
        // is dismissed.
        JsPage.call(page, "openYouMeiLife", "", "cb_life");
        idle();
        // the first time a notice comes first
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After the negative button the callback reports result 1 and HomeActivity is started from
        // the application context.
        assertEquals(1, new org.json.JSONObject(JsPage.answer(page, "cb_life")).getInt("result"));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
