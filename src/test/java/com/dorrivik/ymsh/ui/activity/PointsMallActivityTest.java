/*
 * Exercises the points screen against the stub server. The first test waits for the home data and
 * the guess-like goods, then signs in and checks that the points rise by the amount in the toast.
 * It then draws red packets until the shown balance falls below the draw cost, checks the failure
 * dialog and the rule text, and checks that the records screen lists one row per packet. The
 * second test seeds twelve draws through the API to check that the records load ten per page. The
 * third checks the content of the rules page. The number in pointsText is the test's only measure
 * of the balance.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.api.YmshApi;
import app.dialog.RedPacketDialog;
import app.dialog.RedPacketFailDialog;
import app.dialog.RedPacketRuleDialog;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

/**
 * Points: goods the user may like are shown; the daily sign-in adds points; a red packet is drawn
 * for points (its dialog shows the amount, or why none was drawn, and its rules the cost); the
 * red-packet records list the packets drawn, page by page; the rules page shows the server's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "points-user");
    }

    @Test
    public void signInAndDrawRedPackets() throws Exception {
        PointsMallActivity activity = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        // Both the home data and the goods must be loaded; homeData supplies the draw cost and the
        // integral name used below.
        LocalServer.idleUntil(() -> activity.homeData != null && activity.guessLikeAdapter.data.size() > 0);
        assertTrue(activity.guessLikeAdapter.data.size() > 0);
        // The shown points are parsed as an int; non-numeric text would throw and fail the test.
        int points = Integer.parseInt(activity.pointsText.getText().toString());

        activity.signText.performClick();
        LocalServer.idleUntil(() -> "今日已签到".equals(activity.signText.getText().toString()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功 +"));
        int signed = Integer.parseInt(activity.pointsText.getText().toString());
        // The toast ends with the points added after the fixed prefix: 30 points before and a
        // toast ending "+5" must show 35.
        assertEquals(points + Integer.parseInt(ShadowToast.getTextOfLatestToast().substring("签到成功 +".length())), signed);

        // Each draw takes drawCost points and opens the packet; with too few points it fails.
        int cost = Integer.parseInt(activity.homeData.getDrawCost());
        int drawn = 0;
        // Draws go on only while the shown balance covers one draw. For example, 35 points at a
        // cost of 10 gives three draws and leaves 5; a starting balance below the cost gives no
        // draw, and drawn stays 0.
        while (Integer.parseInt(activity.pointsText.getText().toString()) >= cost) {
            int left = Integer.parseInt(activity.pointsText.getText().toString());
            activity.drawText.performClick();
            // left is captured for each draw, so the wait ends only when exactly one cost has been
            // taken off.
            LocalServer.idleUntil(() -> Integer.parseInt(activity.pointsText.getText().toString()) == left - cost);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof RedPacketDialog);
            assertTrue(((TextView) dialog.findViewById(R.id.red_pkg_money)).getText().toString().startsWith("¥"));
            // Each packet dialog is closed before the next draw, so only one is open at a time.
            dialog.findViewById(R.id.close_img).performClick();
            drawn++;
        }
        // One more draw with too few points must show the failure dialog instead of a packet.
        activity.drawText.performClick();
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The draw's rules: its cost in points.
        activity.findViewById(R.id.points_red_rule).performClick();
        // The rule text must contain the cost followed by the integral name from the home data.
        assertTrue(((RedPacketRuleDialog) ShadowDialog.getLatestDialog()).ruleTextView.getText().toString()
                .contains("消耗" + cost + activity.homeData.getIntegralName()));

        // The red-packet records: one row per packet drawn.
        activity.redBalanceText.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        RedPkgMoneyActivity records = Robolectric.buildActivity(RedPkgMoneyActivity.class, open).setup().get();
        LocalServer.idleUntil(() -> records.adapter.data.size() > 0);
        // drawn counts only this test's draws, so the row count matches it only if the user had no
        // packets before.
        assertEquals(drawn, records.adapter.data.size());
        assertEquals("红包金额", records.titleText.getText().toString());
    }

    @Test
    public void redPacketRecordsPageByPage() throws Exception {
        // Seeds 120 points for a separate user, then draws twelve times through the API directly,
        // with no screen involved.
        LocalServer.givePoints("points-pager", 120);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "points-pager");
        for (int i = 0; i < 12; i++) {
            // execute() runs each call synchronously, so all twelve draws are stored before the
            // records screen opens.
            AppUtils.getApiClient().create(YmshApi.class).drawRedPacket(params).execute();
        }
        // The stored user is switched only after the draws, so the records screen reads this
        // user's packets.
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "points-pager");
        RedPkgMoneyActivity records = Robolectric.buildActivity(RedPkgMoneyActivity.class).setup().get();
        LocalServer.idleUntil(() -> records.adapter.data.size() > 0);
        // The first page holds ten of the twelve rows.
        assertEquals(10, records.adapter.data.size());
        // Scrolling to the last loaded row triggers the next page, which adds the remaining two.
        records.recyclerView.scrollToPosition(9);
        LocalServer.idleUntil(() -> records.adapter.data.size() > 10);
        assertEquals(12, records.adapter.data.size());
    }

    @Test
    public void theRulesPageShowsTheServersRules() throws Exception {
        PointsMallActivity activity = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        activity.findViewById(R.id.points_rule).performClick();
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The rules arrive as markup loaded through loadDataWithBaseURL, not as a URL, so the
        // shadow's last data is awaited.
        LocalServer.idleUntil(() -> shadowOf(rules.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules.webView).getLastLoadDataWithBaseURL().data.contains("金币规则"));
    }
}
