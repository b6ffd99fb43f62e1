/*
 * Drives SMS login against the stub server: tick the agreement, enter a phone number and press the
 * login button to request a code, after which the code row shows, a toast confirms and the button
 * label changes. A second press with the code from StubServer.smsCode logs in and opens home. An
 * invalid number is refused before any request, and a wrong code leaves the user logged out with
 * the server's message toasted. text() reads a TextView's text by id.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.user.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

public class SmsLoginActivityTest extends ShellTest {

    private static String text(SmsLoginActivity sms, int id) {
        return ((TextView) sms.findViewById(id)).getText().toString();
    }

    @Test
    public void codeFromTheServerLogsInAndOpensHome() throws Exception {
        SmsLoginActivity sms = start(SmsLoginActivity.class);
        click(sms, R.id.rl_uncheck);
        ((EditText) sms.findViewById(R.id.et_phone_number)).setText("13912345678");
        click(sms, R.id.btn_sms_login);
        // Requesting a code is asynchronous, so wait for the code row to become visible.
        await(() -> sms.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("登  录", text(sms, R.id.tv_btn_name));

        // After 400 ms of main-looper time the countdown button shows 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("59s", text(sms, R.id.btn_get_phone_code));

        ((EditText) sms.findViewById(R.id.et_phone_code)).setText(StubServer.smsCode("13912345678"));
        // The same button now submits the code the stub server issued for this number.
        click(sms, R.id.btn_sms_login);
        await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        started(sms, MainWorldActivity.class);
        assertTrue(sms.isFinishing());
        // The nick ends with the last four digits of 13912345678, that is 5678.
        assertEquals("用户5678", UserManager.currentUser.getNick());
    }

    @Test
    public void invalidPhoneIsRefusedWithoutARequest() {
        SmsLoginActivity sms = start(SmsLoginActivity.class);
        click(sms, R.id.rl_uncheck);
        ((EditText) sms.findViewById(R.id.et_phone_number)).setText("1234");
        // A four-digit number fails the local check: a toast, and the code row stays hidden.
        click(sms, R.id.btn_sms_login);
        assertEquals(app.getString(R.string.please_input_true_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sms.findViewById(R.id.ll_code).getVisibility());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        SmsLoginActivity sms = start(SmsLoginActivity.class);
        click(sms, R.id.rl_uncheck);
        ((EditText) sms.findViewById(R.id.et_phone_number)).setText("13912340000");
        click(sms, R.id.btn_sms_login);
        await(() -> sms.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        // Whatever code the stub issued, a different six-digit one is entered so the submission is
        // wrong.
        String code = StubServer.smsCode("13912340000");
        ((EditText) sms.findViewById(R.id.et_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.btn_sms_login);
        // Waits for the server's error toast; no screen may start and the user stays logged out.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertTrue(!UserManager.isLoggedIn);
    }
}
