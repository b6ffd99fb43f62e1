/*
 * Follows the withdrawal-account row of the settings screen to the set-up screen. There it saves a
 * number and a name on the stub server, then reopens the set-up screen with the same intent to
 * check that both are loaded back. The set-up screen finishes after a successful save, and the
 * test waits on that before reading the toast.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

/**
 * Settings: its one row opens the withdrawal account set-up, which saves the account on the server
 * and shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "setting-user");
    }

    @Test
    public void theWithdrawalAccountIsSavedAndShownAgain() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.wx_num_set_layout).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        // The row must start the set-up screen, checked by its class name.
        assertEquals(WechatNumSetActivity.class.getName(), open.getComponent().getClassName());

        WechatNumSetActivity setUp = Robolectric.buildActivity(WechatNumSetActivity.class, open).setup().get();
        ((EditText) setUp.findViewById(R.id.wechat_num_edit)).setText("wx_setting");
        ((EditText) setUp.findViewById(R.id.real_name_edit)).setText("张三");
        setUp.findViewById(R.id.wechat_num_save).performClick();
        // Saving is asynchronous; the wait ends when the screen finishes, and the toast is checked
        // after that.
        LocalServer.idleUntil(setUp::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reusing the intent builds a new instance, so these fields are filled by what that
        // instance loads.
        WechatNumSetActivity again = Robolectric.buildActivity(WechatNumSetActivity.class, open).setup().get();
        EditText wechatNum = again.findViewById(R.id.wechat_num_edit);
        // The fields fill asynchronously, so the test waits for the number before reading either
        // field.
        LocalServer.idleUntil(() -> wechatNum.getText().length() > 0);
        assertEquals("wx_setting", wechatNum.getText().toString());
        assertEquals("张三", ((EditText) again.findViewById(R.id.real_name_edit)).getText().toString());
        // Opening with an account already saved must not finish the screen.
        assertTrue(!again.isFinishing());
    }
}
