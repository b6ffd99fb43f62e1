/*
 * Opens order search the way a user does, from the search button on the all-platform orders
 * screen. It then runs three keywords through the same search screen: a prefix that matches five
 * orders, a full number that matches one, and a number that matches none. Each search refills the
 * list fragment created by the first search, so the later waits and checks use that captured
 * fragment. Results arrive asynchronously, which is why every check waits through
 * LocalServer.idleUntil.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.home.fragment.OrderListFragment;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * Order search: opened from my orders, it lists the orders whose number or goods title holds the
 * keyword, on the platform tab shown, or that none was found.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "search-user");
    }

    @Test
    public void aKeywordFindsTheOrdersHoldingIt() throws Exception {
        AllPlatformOrderActivity orders = Robolectric.buildActivity(AllPlatformOrderActivity.class).setup().get();
        orders.findViewById(R.id.fragment_one_search).performClick();
        // The search screen is built from the intent the orders screen really started, so whatever
        // extras it passes reach the search.
        Intent open = shadowOf(orders).getNextStartedActivity();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.order_search_edit)).setText("JD3000");
        search.findViewById(R.id.order_search_btn).performClick();
        // The fragment and its adapter exist only after the first search has answered, so both are
        // checked for null before the row count is read.
        LocalServer.idleUntil(() -> search.fragmentAll.allFragment != null && search.fragmentAll.allFragment.orderAdapter != null
                && search.fragmentAll.allFragment.recyclerView.getChildCount() > 0);
        OrderListFragment all = search.fragmentAll.allFragment;
        // Five stub orders begin with the keyword, and the first row shown is the one ending in 1.
        assertEquals(5, all.orderAdapter.data.size());
        // Uses the row-text helper from the all-platform orders test; get(0) is the first row's
        // order-number label.
        assertEquals("订单号：JD30001", AllPlatformOrderActivityTest.rowTexts(all.recyclerView, R.id.order_no).get(0));

        // A narrower keyword reloads the list shown.
        ((EditText) search.findViewById(R.id.order_search_edit)).setText("JD30004");
        search.findViewById(R.id.order_search_btn).performClick();
        // The wait watches the fragment captured after the first search, so the narrower keyword
        // must reload that same list; a replaced fragment would leave the test waiting on a stale
        // one.
        LocalServer.idleUntil(() -> all.orderAdapter.data.size() == 1);
        assertEquals("JD30004", all.orderAdapter.data.get(0).getOrderId());

        // A keyword no order holds: the list says none was found.
        ((EditText) search.findViewById(R.id.order_search_edit)).setText("JD39999");
        search.findViewById(R.id.order_search_btn).performClick();
        // A search with no result still renders one row, so the empty text is looked up inside the
        // first child.
        LocalServer.idleUntil(() -> all.recyclerView.getChildCount() > 0 && all.recyclerView.getChildAt(0).findViewById(R.id.empty_txt) != null);
        assertEquals("找不到该订单", ((TextView) all.recyclerView.getChildAt(0).findViewById(R.id.empty_txt)).getText().toString());
    }
}
