/*
 * Tests the income screen against the stub server. The test fetches, per time type, the same
 * commission report the activity loads, and compares it with the totals and with each period
 * page's texts and platform rows. Pages are found by the tags the pager's adapter gives its
 * fragments, and awaitPages polls until all five exist with filled adapters. Another test feeds in
 * a report with a short period selection while the server refuses the report request. The last
 * runs the activity through stop and restart to check that the pages are rebuilt with the same
 * figures.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.widget.TextView;

import app.api.YmshApi;
import app.home.fragment.ProfitFragment;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.CommissionReportBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.LocalServer;

/**
 * Income: the totals of the commission report, and one page per period with its order count,
 * income and platforms.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeStatementActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "income-user");
    }

    /**
     * Calls the report API synchronously for the test's user; timeType "0" to "4" selects the
     * period shown on the page at that index.
     */
    static CommissionReportBean.DataBean report(String timeType) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "income-user");
        params.put("timeType", timeType);
        return AppUtils.getApiClient().create(YmshApi.class).getCommissionReport(params).execute().body().getData();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The period pages that the pager shows, found by the tags that it gives them. */
    static ProfitFragment[] shownPages(IncomeStatementActivity activity) {
        // Five pages, index i holding period i.
        ProfitFragment[] pages = new ProfitFragment[5];
        for (int i = 0; i < pages.length; i++) {
            // "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter
            // gives a page, so a position not yet created gives null.
            pages[i] = (ProfitFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + i);
        }
        return pages;
    }

    static ProfitFragment[] awaitPages(IncomeStatementActivity activity) throws InterruptedException {
        LocalServer.idleUntil(() -> {
            for (ProfitFragment page : shownPages(activity)) {
                // A page counts as loaded only when it exists, has its adapter and holds at least
                // one row.
                if (page == null || page.adapter == null || page.adapter.data.isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        return shownPages(activity);
    }

    static void assertPeriodPages(ProfitFragment[] pages) throws Exception {
        for (int i = 0; i < pages.length; i++) {
            // "" + i turns the page index into the time type, so page 3 is checked against
            // report("3").
            CommissionReportBean.DataBean period = report("" + i);
            assertEquals(period.getOrderNum(), pages[i].orderCountText.getText().toString());
            assertEquals(period.getUserCommission(), pages[i].incomeText.getText().toString());
            // Every period lists four platforms, and 淘宝 is always the first.
            assertEquals(4, pages[i].adapter.data.size());
            assertEquals("淘宝", pages[i].adapter.data.get(0).getPlatformName());
            assertEquals(period.getPlatformOrderStatisticsList().get(0).getCommission(),
                    pages[i].adapter.data.get(0).getCommission());
        }
    }

    @Test
    public void totalsAndPeriodPagesShowTheCommissionReport() throws Exception {
        IncomeStatementActivity activity = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        ProfitFragment[] pages = awaitPages(activity);

        CommissionReportBean.DataBean today = report("0");
        // The totals come from period 0's report, shown with two decimals: a totalCommission of
        // "12.5" must read "12.50".
        assertEquals(String.format("%.2f", Double.valueOf(today.getTotalCommission())), text(activity, R.id.profit_accumulative));
        assertEquals(String.format("%.2f", Double.valueOf(today.getWithdrawAbleAmount())), text(activity, R.id.money_01));
        assertEquals(String.format("%.2f", Double.valueOf(today.getWithdrawedMoney())), text(activity, R.id.money_02));
        assertEquals(String.format("%.2f", Double.valueOf(today.getUnsettleCommission())), text(activity, R.id.money_03));

        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertPeriodPages(pages);
    }

    @Test
    public void aPeriodMissingFromTheSelectionStillGetsItsPage() throws Exception {
        // While the block runs, the server refuses the report path; the refusal is bound to the
        // AutoCloseable that the block closes on exit.
        try (AutoCloseable refused = LocalServer.fail("ymsh-service/api/usrAccount/getCommissionReport", false)) {
            IncomeStatementActivity activity = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
            // Lets the refused request be answered before the hand-made report is passed in.
            LocalServer.idleUntilAnswered();
            // The first report that arrives offers the periods 0 to 3 only.
            activity.showCommissionReport(new Gson().fromJson("{\"code\":101,\"data\":{\"totalCommission\":\"1\","
                    + "\"withdrawAbleAmount\":\"1\",\"withdrawedMoney\":\"0\",\"unsettleCommission\":\"0\",\"selection\":"
                    + "[{\"timeType\":\"0\"},{\"timeType\":\"1\"},{\"timeType\":\"2\"},{\"timeType\":\"3\"}]}}",
                    CommissionReportBean.class));
            LocalServer.idleUntilAnswered();
            // Although the hand-made selection names only time types 0 to 3, the pager must still
            // hold five pages, and page 4 must get "4" as its popularize value.
            assertEquals(5, activity.viewPager.getAdapter().getCount());
            assertEquals("4", shownPages(activity)[4].popularize);
        }
    }

    @Test
    public void periodPagesShowTheReportAgainAfterComingBack() throws Exception {
        ActivityController<IncomeStatementActivity> controller =
                Robolectric.buildActivity(IncomeStatementActivity.class).setup();
        awaitPages(controller.get());
        // Kept so the wait below can tell when a new adapter has replaced it.
        PagerAdapter first = controller.get().viewPager.getAdapter();

        // Off to the details screen and back: the report is loaded again and the pages' views are
        // created again.
        controller.get().findViewById(R.id.mydetail).performClick();
        // Walks the lifecycle through stop and restart after the details click, as leaving for
        // that screen and coming back would.
        controller.pause().stop().restart().start().resume();
        LocalServer.idleUntil(() -> controller.get().viewPager.getAdapter() != first);
        // The rebuilt pages must again match the report for each period.
        assertPeriodPages(awaitPages(controller.get()));
    }
}
