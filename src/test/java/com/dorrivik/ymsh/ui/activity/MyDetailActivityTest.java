/*
 * Drives the details screen under Robolectric against the local stub server. It checks that the
 * first page loads this user's settled entries, that clicking the second tab moves the pager to
 * the withdrawal list (empty for this user), and that moving the pager back re-highlights the
 * first tab. The highlight is read only from each tab's text colour, so every tab check depends on
 * the screen setting that colour whenever the page changes.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.mall.core.ui.fragment.AccountDetailFragment;
import sdk.mall.core.ui.fragment.WithdrawListFragment;
import stubserver.LocalServer;

/**
 * Details: the account details and the withdrawal records, switched by the two tabs or by
 * swiping; the tab of the page shown is highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDetailActivityTest {

    @Before
    public void setUp() {
        // Started before any screen is built, because the fragments ask for their data as soon as
        // the activity is set up.
        LocalServer.start();
        // The user id goes into the app's stored values before the activity is built, so the first
        // requests already see it.
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "detail-user");
    }

    /**
     * A tab counts as highlighted only when its text colour equals the white colour resource
     * exactly; any other colour reads as not highlighted.
     */
    static boolean highlighted(TextView tab) {
        return tab.getCurrentTextColor() == tab.getResources().getColor(R.color.ymsh_2021_color_ffffff);
    }

    @Test
    public void tabsAndSwipesSwitchBetweenDetailsAndWithdrawals() throws Exception {
        MyDetailActivity activity = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        // Fragment 0 in the manager is taken to be the details page, which relies on the pager
        // adding its pages in order.
        AccountDetailFragment details = (AccountDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Loading is asynchronous, so the test idles until the adapter holds rows rather than
        // asserting straight after setup.
        LocalServer.idleUntil(() -> details.adapter.data.size() > 0);
        assertTrue(highlighted(activity.tab1Text));
        assertTrue(!highlighted(activity.tab2Text));
        // The settled orders, newest first, each with its plus amount.
        assertTrue(details.adapter.data.get(0).getTitle().startsWith("订单结算"));
        assertTrue(details.adapter.data.get(0).getAmount().startsWith("+"));

        activity.tab2Text.performClick();
        // Index 1 is the withdrawal page; the click must move the pager, not only restyle the tab.
        assertEquals(1, activity.contentPager.getCurrentItem());
        assertTrue(highlighted(activity.tab2Text));
        WithdrawListFragment withdrawals = (WithdrawListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // An empty list still renders one child, the empty view, so a child count above zero means
        // the answer has arrived.
        LocalServer.idleUntil(() -> withdrawals.recyclerView.getChildCount() > 0);
        // No withdrawal yet: the empty view.
        assertEquals("暂无提现记录", ((TextView) withdrawals.recyclerView.getChildAt(0).findViewById(R.id.empty_txt)).getText().toString());

        // Setting the pager directly, as a swipe does, must update both tab colours without any
        // click.
        activity.contentPager.setCurrentItem(0);
        assertTrue(highlighted(activity.tab1Text));
        assertTrue(!highlighted(activity.tab2Text));
    }
}
