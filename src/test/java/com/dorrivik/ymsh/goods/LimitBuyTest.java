/*
 * Opens LimitBuyActivity against LocalServer and finds the fragment of the 08:00:00 slot among the
 * pager's fragments. It then checks that slot's three goods, the toast for a sold-out row, the
 * detail start for a row still on sale, and loading by a smaller page size.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.LimitBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.limitbuy.LimitBuyFragment;
import stubserver.LocalServer;

/**
 * Flash sale: the day's time slots and the goods of a slot.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitBuyTest {

    @Before
    public void setUp() {
        startAs("limit-user");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    @Test
    public void aSlotListsItsGoodsSoldOutOnesOnlyTellSo() throws Exception {
        LimitBuyActivity activity = Robolectric.buildActivity(LimitBuyActivity.class).setup().get();
        // The pager gets its adapter only when the slots reply arrives; three slots are expected.
        LocalServer.idleUntil(() -> activity.viewPager.getAdapter() != null);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        activity.viewPager.setCurrentItem(0);

        LimitBuyFragment[] found = new LimitBuyFragment[1];
        // The fragment is looked for on every poll because fragments may be created after the wait
        // starts; the cast assumes each fragment in the manager is a LimitBuyFragment.
        LocalServer.idleUntil(() -> {
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (((LimitBuyFragment) f).limitTime.endsWith("08:00:00")) {
                    found[0] = (LimitBuyFragment) f;
                }
            }
            return found[0] != null && found[0].adapter.data.size() > 0;
        });
        LimitBuyFragment morning = found[0];
        assertEquals(3, morning.adapter.data.size());

        RecyclerView list = morning.limitRecycler;
        // Row 0 is sold out, so only a toast shows and no activity starts; row 1 opens
        // CommodityActivity290 with its goods id.
        list.getChildAt(0).performClick();
        assertEquals("商品已抢光", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), detail.getComponent().getClassName());
        assertEquals("610010003", detail.getStringExtra("tbGoodsId"));

        // Pages of two: the second page follows when the rows are shown.
        morning.pageSize = 2;
        morning.onRefreshBegin(null);
        LocalServer.idleUntil(() -> morning.page == 2 && morning.adapter.data.size() == 3);
        assertEquals(3, morning.adapter.data.size());
    }
}
