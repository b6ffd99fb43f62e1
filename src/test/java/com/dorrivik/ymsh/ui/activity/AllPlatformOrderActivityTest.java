package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home.fragment.OrderListFragment;
import app.home.fragment.OrderPagerFragment;
import app.util.AppUtils;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.PagingOrderListBean;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * My orders: the platform tabs, each with its state tabs, list the server's orders page by page;
 * the date range picked on CalendarActivity reloads the lists; the menu's refresh rebuilds them.
 */
@RunWith(RobolectricTestRunner.class)
public class AllPlatformOrderActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "orders-user");
    }

    /** The texts of one view id in the rows the list shows. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static void collectTabs(View view, List<ScaleTabView> tabs) {
        if (view instanceof ScaleTabView) {
            tabs.add((ScaleTabView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    @Test
    public void platformAndStateTabsListTheOrdersPageByPage() throws Exception {
        AllPlatformOrderActivity activity = Robolectric.buildActivity(AllPlatformOrderActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.orderListAll.allFragment != null
                && activity.orderListAll.allFragment.orderAdapter.data.size() > 0);
        OrderListFragment all = activity.orderListAll.allFragment;
        // The selected platform tab is shown full size, the others smaller.
        List<ScaleTabView> tabs = new ArrayList<>();
        collectTabs(activity.magicIndicator, tabs);
        assertEquals(5, tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i).getText().toString(), i == 0, tabs.get(i).getScaleX() == 1f);
        }
        // All platforms, all states: the first page of ten, then the next page when the end is shown.
        assertEquals(10, all.orderAdapter.data.size());
        all.recyclerView.scrollToPosition(9);
        LocalServer.idleUntil(() -> all.orderAdapter.data.size() > 10);
        assertEquals(20, all.orderAdapter.data.size());

        // JD, settled: only such orders.
        activity.viewPager.setCurrentItem(2);
        LocalServer.idleUntil(() -> activity.orderList2.settledFragment != null
                && activity.orderList2.settledFragment.recyclerView != null);
        OrderPagerFragment jd = activity.orderList2;
        jd.viewPager.setCurrentItem(3);
        LocalServer.idleUntil(() -> jd.settledFragment.orderAdapter != null && jd.settledFragment.recyclerView.getChildCount() > 0);
        List<String> platforms = rowTexts(jd.settledFragment.recyclerView, R.id.order_platform);
        List<String> states = rowTexts(jd.settledFragment.recyclerView, R.id.order_status);
        assertEquals(2, platforms.size());
        for (int i = 0; i < platforms.size(); i++) {
            assertEquals("京东", platforms.get(i));
            assertEquals("已结算", states.get(i));
        }

        // Pull to refresh reloads the list from the first page. The pull layout's own scrolling
        // animation does not run here, so the refresh it hands on is started directly.
        assertTrue(jd.settledFragment.checkCanDoRefresh(jd.settledFragment.refreshLayout, jd.settledFragment.recyclerView, null));
        jd.settledFragment.onRefreshBegin(jd.settledFragment.refreshLayout);
        jd.settledFragment.orderAdapter.data.clear();
        LocalServer.idleUntil(() -> jd.settledFragment.orderAdapter.data.size() == 2);
        assertEquals(2, jd.settledFragment.orderAdapter.data.size());

        // Rights orders, invalid: there are none, so the empty view shows.
        activity.viewPager.setCurrentItem(4);
        LocalServer.idleUntil(() -> activity.orderList8.invalidFragment != null
                && activity.orderList8.invalidFragment.recyclerView != null);
        OrderPagerFragment rights = activity.orderList8;
        rights.viewPager.setCurrentItem(4);
        LocalServer.idleUntil(() -> rights.invalidFragment.recyclerView.getChildCount() > 0);
        TextView goShopping = rights.invalidFragment.recyclerView.getChildAt(0).findViewById(R.id.refresh_btn);
        assertEquals("来去下单", goShopping.getText().toString());
    }

    @Test
    public void theDateRangePickedReloadsTheLists() throws Exception {
        AllPlatformOrderActivity activity = Robolectric.buildActivity(AllPlatformOrderActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.orderListAll.allFragment != null
                && activity.orderListAll.allFragment.orderAdapter.data.size() > 0);

        activity.findViewById(R.id.right_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, pick).setup().get();
        calendar.findViewById(R.id.calendar_week).performClick();
        calendar.findViewById(R.id.calendar_btn).performClick();
        assertTrue(calendar.isFinishing());

        OrderListFragment all = activity.orderListAll.allFragment;
        all.orderAdapter.data.clear();
        LocalServer.idleUntil(() -> all.orderAdapter.data.size() > 0);
        LocalServer.idleUntilAnswered();
        all.recyclerView.scrollToPosition(9);
        LocalServer.idleUntil(() -> all.orderAdapter.data.size() > 10);
        // The orders of the last seven days: 15 of them, all on or after the start day.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -7);
        String from = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());
        assertEquals(from, AllPlatformOrderActivity.startTime);
        assertEquals(15, all.orderAdapter.data.size());
        for (PagingOrderListBean.DataBean.RecordsBean order : all.orderAdapter.data) {
            assertTrue(order.getCreateTime(), order.getCreateTime().compareTo(from) >= 0);
        }

        // The menu's 刷新 drops the range and builds the pages anew; they load again.
        activity.findViewById(R.id.sel_layout).performClick();
        CollectionListActivityTest.clickMenu("刷新");
        assertEquals("", AllPlatformOrderActivity.startTime);
        activity.viewPager.setCurrentItem(2);
        LocalServer.idleUntil(() -> activity.orderList2.allFragment != null && activity.orderList2.allFragment.orderAdapter.data.size() > 0);
        assertEquals("京东", activity.orderList2.allFragment.orderAdapter.data.get(0).getPlatformName());
    }

    @Test
    public void aRefreshOrNextPageTheServerRefusesEndsAndThePageIsAskedForAgain() throws Exception {
        AllPlatformOrderActivity activity = Robolectric.buildActivity(AllPlatformOrderActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.orderListAll.allFragment != null
                && activity.orderListAll.allFragment.orderAdapter.data.size() > 0);
        LocalServer.idleUntilAnswered();
        OrderListFragment all = activity.orderListAll.allFragment;
        try (AutoCloseable failing = LocalServer.fail("ymsh-order-service/api/order/pagingOrderList", false)) {
            // The pull layout's header moves at once: its scrolling does not run on the paused clock.
            all.refreshLayout.setDurationToCloseHeader(0);
            all.refreshLayout.autoRefresh(true, 0);
            LocalServer.idleUntilAnswered();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(all.refreshLayout.isRefreshing());
            all.recyclerView.scrollToPosition(9);
            LocalServer.idleUntilAnswered();
        }
        // Scrolled up and down again, the list asks for the second page once more.
        assertEquals(10, all.orderAdapter.data.size());
        all.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        all.recyclerView.scrollToPosition(5);
        LocalServer.idleUntil(() -> all.orderAdapter.data.size() > 10);
        assertEquals(20, all.orderAdapter.data.size());
        assertEquals(2, all.pageNumber);
    }
}
