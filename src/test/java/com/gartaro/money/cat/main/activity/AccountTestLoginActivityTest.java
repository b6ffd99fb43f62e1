package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.user.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

public class AccountTestLoginActivityTest extends ShellTest {

    /**
     * Fills in the account and password, ticks rl_uncheck and taps the login button; each click
     * idles the main looper.
     */
    private static void type(AccountTestLoginActivity screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(account);
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(password);
        click(screen, R.id.rl_uncheck);
        click(screen, R.id.btn_sms_login);
    }

    @Test
    public void accountLoginSavesTheUserAndOpensHome() throws Exception {
        AccountTestLoginActivity screen = start(AccountTestLoginActivity.class);
        type(screen, "13800000000", "123456");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(screen, MainWorldActivity.class);
        assertEquals("测试账号", UserManager.currentUser.getNick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void networkErrorClosesTheLoadingDialog() throws Exception {
        // This loopback port has nothing expected to listen on it, so the login request fails to
        // connect and the error path runs.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            AccountTestLoginActivity screen = start(AccountTestLoginActivity.class);
            type(screen, "13800000000", "123456");
            // Read right after the tap, so it is the dialog the login opened.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> !loading.isShowing());
            assertFalse(loading.isShowing());
            assertFalse(UserManager.isLoggedIn);
            assertEquals(app.getString(R.string.net_connect_error_try_later), ShadowToast.getTextOfLatestToast());
        } finally {
            LocalServer.start();
        }
    }
}
