/*
 * Drives LoginActivity under Robolectric through the ShellTest helpers: each test starts the
 * screen, clicks views by id and asserts on visibility, toasts and the next started activity. The
 * WeChat test completes the login by starting WXEntryActivity with a granted-login intent, then
 * waits for the login screen to finish before checking the user that UserManager and
 * UserPreferences now hold. The unreachable-server test swaps the server.url system property and
 * calls stubserver.LocalServer.start() in finally, so the server is started again whatever the
 * outcome.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.WeChat;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.UserPreferences;
import com.gartaro.money.cat.main.user.VersionInfoManager;
import com.gartaro.money.cat.main.utils.SystemUtils;
import com.gartaro.money.cat.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ShellTest {

    @Test
    public void weChatLoginExchangesTheCodeForAUserAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Without a prior firstLaunchFlag call the user protocol panel starts shown, and agreeing
        // hides it.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_user_protocol).getVisibility());
        click(login, R.id.btn_agree);
        assertEquals(View.GONE, login.findViewById(R.id.rl_user_protocol).getVisibility());
        // Ticks the agreement box; without it the WeChat button only toasts, as
        // loginNeedsTheAgreementTicked shows.
        click(login, R.id.rl_uncheck);
        click(login, R.id.btn_wx_login);

        // WeChat asks the user, then answers through WXEntryActivity
        WXEntryActivity entry = start(WXEntryActivity.class, WeChat.loginGranted(app, "wx-code-1"));
        // The entry activity finishes as soon as it has handled the granted-login intent carrying
        // code wx-code-1.
        assertTrue(entry.isFinishing());
        // Waits for the login itself: the storage permission request already counts as a started screen.
        await(login::isFinishing);

        started(login, MainWorldActivity.class);
        assertTrue(login.isFinishing());
        // No dialog opened during the login is left showing once home opens.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserManager.isLoggedIn);
        assertEquals("微信用户", UserManager.currentUser.getNick());
        // The saved user info string must contain the new token, so the login outlives this run.
        assertTrue(UserPreferences.INSTANCE.getUserInfo().contains(UserManager.currentUser.getToken()));
        // Once the login has gone through, firstLaunchFlag(app, false) must answer false.
        assertFalse(SystemUtils.firstLaunchFlag(app, false));
    }

    @Test
    public void disagreeingClosesTheScreen() {
        LoginActivity login = start(LoginActivity.class);
        // Refusing the protocol panel finishes the screen.
        click(login, R.id.btn_no);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        // With the first-launch flag set beforehand the protocol panel starts hidden, so the
        // agreement box is the only gate left.
        SystemUtils.firstLaunchFlag(app, true);
        LoginActivity login = start(LoginActivity.class);
        assertEquals(View.GONE, login.findViewById(R.id.rl_user_protocol).getVisibility());
        click(login, R.id.btn_wx_login);
        assertEquals(app.getString(R.string.please_agree_user_agreement_privacy_policy), ShadowToast.getTextOfLatestToast());
        click(login, R.id.rl_uncheck);
        // Clicking the checked box shows the unchecked one again, so the two views toggle.
        click(login, R.id.rl_checked);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_uncheck).getVisibility());
    }

    @Test
    public void linksAndEntriesOpenTheirScreens() throws Exception {
        SystemUtils.firstLaunchFlag(app, true);
        LoginActivity login = start(LoginActivity.class);
        // Waits until VersionInfoManager holds a config before clicking the links and checking the
        // test-login row.
        await(() -> com.gartaro.money.cat.main.user.VersionInfoManager.getInstance().versionInfo != null);

        click(login, R.id.tv_user_privacy);
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The privacy link goes to a browser as an ACTION_VIEW intent with this exact URL.
        assertEquals("http://docs.example/web/#/p/1984192c2c89d57ab596589c2d5e91c1", browser.getDataString());
        click(login, R.id.phone_login);
        started(login, SmsLoginActivity.class);
        // With a config loaded the test-login row is visible and leads to
        // AccountTestLoginActivity.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_test_login).getVisibility());
        click(login, R.id.btn_test_login);
        started(login, AccountTestLoginActivity.class);
    }

    @Test
    public void testLoginWithoutConfigOnlyLoadsIt() throws Exception {
        SystemUtils.firstLaunchFlag(app, true);
        // Port 1 on localhost refuses connections, so the config request fails.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            LoginActivity login = start(LoginActivity.class);
            // A config that the previous test asked for may land late.
            VersionInfoManager.getInstance().versionInfo = null;
            click(login, R.id.btn_test_login);
            // The failure arrives asynchronously, so wait for any toast before comparing its text.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.net_connect_error_try_later), ShadowToast.getTextOfLatestToast());
            // Without a config the click starts no screen; it only triggers the load, which fails
            // here.
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            stubserver.LocalServer.start();
        }
    }

    @Test
    public void appFoundRunningAsASecondCopyIsRefused() {
        SystemUtils.firstLaunchFlag(app, true);
        // Marks the app as a second running copy; the WeChat login then toasts the refusal and
        // finishes the screen.
        SystemUtils.isSecondAppRunning(app, true);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rl_uncheck);
        click(login, R.id.btn_wx_login);
        assertEquals(app.getString(R.string.cannot_open_with_second_app), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
