/*
 * Tests the personalised recommendation switch against the server's stored state. The test reads
 * that state through the same API, opens the screen for platform "1" and, after each wait for the
 * loading dialog to close, compares the switch's background drawable with the state. Two taps must
 * flip the stored value to the other one and then back to where it began.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.api.YmshApi;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * The personalised recommendation switch: it shows the server's state, and each tap flips it
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualizationRecommendActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "recommend-user");
    }

    /**
     * Returns the stored value as a string; the checks below treat "1" as on and any other value
     * as off.
     */
    static String serverState() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "recommend-user");
        return AppUtils.getApiClient().create(YmshApi.class).getIsOpenGoodsRecommend(params).execute().body()
                .getData().getOpenGoodsRecommendNum();
    }

    static int background(View view) {
        // Identifies the background by the drawable resource it was created from, via
        // Robolectric's shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachTapFlipsTheSwitchOnTheServer() throws Exception {
        String before = serverState();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IndividualizationRecommendActivity.class)
                .putExtra("appPlatformId", "1");
        IndividualizationRecommendActivity activity = Robolectric.buildActivity(IndividualizationRecommendActivity.class, open)
                .setup().get();
        View switchView = activity.findViewById(R.id.network_list_switch);
        // isDialog is true while the loading dialog is up; its closing marks the server's answer
        // as applied.
        LocalServer.idleUntil(() -> !activity.loadingDialog.isDialog());
        assertEquals("1".equals(before) ? R.drawable.ymsh_2022_switch_on : R.drawable.ymsh_2022_switch_off, background(switchView));

        switchView.performClick();
        LocalServer.idleUntil(() -> !activity.loadingDialog.isDialog());
        String after = serverState();
        // From "1" the tap must store "0"; from any other value it must store "1".
        assertEquals("1".equals(before) ? "0" : "1", after);
        assertEquals("1".equals(after) ? R.drawable.ymsh_2022_switch_on : R.drawable.ymsh_2022_switch_off, background(switchView));

        switchView.performClick();
        LocalServer.idleUntil(() -> !activity.loadingDialog.isDialog());
        // The second tap restores the starting value, leaving the server as it was found.
        assertEquals(before, serverState());
    }
}
