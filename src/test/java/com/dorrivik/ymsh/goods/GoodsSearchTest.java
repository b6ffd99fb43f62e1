/*
 * Drives MorePlSearchListActivity under Robolectric against LocalServer. It checks that the three
 * tabs (taobaoFragment, jdFragment, pddFragment) fill their adapters for the keyword, that
 * authorisation gates pddFragment, and that paging, sorting, suggestions and the saved history
 * behave. Each test signs in with its own user id through startAs, then opens the activity through
 * open, which keeps the controller so later steps can pause and resume that same activity. Replies
 * do not come at once, so checks wait with LocalServer.idleUntil on a condition rather than
 * asserting straight away.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.authorise;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.SearchGoodsBean;
import com.dorrivik.ymsh.ui.activity.HomeSearchActivity;
import com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AppUtils;
import app.widget.base.BaseItemAdapter;
import stubserver.LocalServer;

/**
 * The goods search: three platform tabs of results for the keyword, suggestions, history.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    /**
     * Set by open and reused by the tests that pause and resume the activity so a tab checks the
     * authorisation again; it always holds the last activity opened.
     */
    private ActivityController<MorePlSearchListActivity> controller;

    /**
     * Starts the activity with the keyword under the "search" extra and the tab index under
     * "paltform" (0, 1 or 2 in these tests), runs setup, then moves the paused main looper 150 ms
     * ahead so the search posted at 100 ms has been sent; its reply may still be pending, hence
     * the idleUntil calls after open.
     */
    private MorePlSearchListActivity open(String keyword, int platform) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorePlSearchListActivity.class)
                .putExtra("search", keyword).putExtra("paltform", platform);
        controller = Robolectric.buildActivity(MorePlSearchListActivity.class, intent).setup();
        MorePlSearchListActivity activity = controller.get();
        // The first search is posted 100 ms after the tabs are built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return activity;
    }

    /**
     * For records named A and B this gives "A|B|", and for an empty adapter "", so a whole list
     * compares as one string; the cast throws ClassCastException if the adapter holds any other
     * record type.
     */
    private static String titles(BaseItemAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (Object record : adapter.data) {
            sb.append(((SearchGoodsBean.DataBean.RecordsBean) record).getGoodsName()).append('|');
        }
        return sb.toString();
    }

    @Before
    public void setUp() {
        // Empties the saved history so the history test counts only its own searches; the key is
        // the one that test reads back.
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "home_search_data", "");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    @Test
    public void eachPlatformTabListsTheResultsForTheKeyword() throws Exception {
        startAs("search-user");
        MorePlSearchListActivity activity = open("T恤", 0);
        // Waits on the adapter's data, which the reply fills, rather than on the screen; the texts
        // call after it idles the looper so the rows are drawn before their texts are read.
        LocalServer.idleUntil(() -> activity.taobaoFragment.adapter.data.size() > 0);
        assertEquals("棉语 纯棉短袖T恤男2024夏季新款宽松|棉语 女士纯棉T恤白色打底衫新款|", titles(activity.taobaoFragment.adapter));
        assertTrue(texts(activity.taobaoFragment.recyclerView).contains("棉语 女士纯棉T恤白色打底衫新款"));

        activity.contentPager.setCurrentItem(1);
        LocalServer.idleUntil(() -> activity.jdFragment.adapter.data.size() > 0);
        assertEquals("棉语 纯棉T恤男圆领三件装 京东自营|", titles(activity.jdFragment.adapter));

        // PDD asks for the authorisation first: without it the tab shows the no-authorisation view.
        activity.contentPager.setCurrentItem(2);
        // pddFragment's topLayout going GONE is the no-authorisation state, and the list stays
        // empty in it, so that visibility is the only thing to wait on.
        LocalServer.idleUntil(() -> activity.pddFragment.topLayout.getVisibility() == View.GONE);
        GoodsTestSupport.click(activity.pddFragment.recyclerView, "去授权");
        // The authorisation button starts an activity whose data is the server's auth/pdd page for
        // the signed-in user, the same URL authorise opens directly.
        assertEquals(GoodsTestSupport.serverUrl + "auth/pdd?userId=search-user", shadowOf(activity).getNextStartedActivity().getDataString());

        // Back from the authorisation page, the tab asks again and lists the goods.
        authorise("pdd", "search-user");
        // Pausing and resuming makes the tab check again; after the grant topLayout is shown again
        // and the list holds one result.
        controller.pause().resume();
        LocalServer.idleUntil(() -> activity.pddFragment.adapter.data.size() > 0);
        assertEquals(View.VISIBLE, activity.pddFragment.topLayout.getVisibility());
        assertEquals("棉语 纯棉T恤男短袖两件 包邮|", titles(activity.pddFragment.adapter));
    }

    @Test
    public void theMenusRefreshShowsTheResultsAgain() throws Exception {
        startAs("search-refresh");
        MorePlSearchListActivity activity = open("T恤", 0);
        LocalServer.idleUntil(() -> activity.taobaoFragment.adapter.data.size() > 0);

        // sel_layout opens the menu dialog, and its 刷新 entry is found by its text anywhere in the
        // dialog's view tree.
        activity.findViewById(R.id.sel_layout).performClick();
        GoodsTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷新");
        // Advances 150 ms as open does, so a search posted after the refresh is sent before the
        // test waits for the server to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        LocalServer.idleUntilAnswered();
        // The field still points to a fragment that is attached after the refresh, and its adapter
        // holds the same two results again.
        assertTrue(activity.taobaoFragment.isAdded());
        assertEquals("棉语 纯棉短袖T恤男2024夏季新款宽松|棉语 女士纯棉T恤白色打底衫新款|", titles(activity.taobaoFragment.adapter));
    }

    @Test
    public void theAuthoriseButtonStillWorksAfterARepeatedCheckFails() throws Exception {
        startAs("search-recheck");
        MorePlSearchListActivity activity = open("T恤", 2);
        LocalServer.idleUntil(() -> activity.pddFragment.topLayout.getVisibility() == View.GONE);
        // LocalServer.fail makes the auth check path fail only while the try block is open; the
        // resume inside it re-runs the check against that failing path.
        try (AutoCloseable failing = LocalServer.fail("ymsh-service/api/user/checkPddAuth", false)) {
            controller.pause().resume();
            LocalServer.idleUntilAnswered();
        }
        // Even though the last check ended in failure rather than in a no-authorisation answer,
        // the button must still start the auth page.
        GoodsTestSupport.click(activity.pddFragment.recyclerView, "去授权");
        assertEquals(GoodsTestSupport.serverUrl + "auth/pdd?userId=search-recheck", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        startAs("search-empty");
        MorePlSearchListActivity activity = open("保温杯", 0);
        // A keyword of spaces only is refused like an empty one: a toast and no search.
        activity.searchEdit.setText("  ");
        activity.findViewById(R.id.search_text).performClick();
        assertEquals("请输入搜索的商品名或黏贴宝贝标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsFifteenNewestFirstWithoutRepeatsAndIsOfferedAgain() throws Exception {
        startAs("search-history");
        MorePlSearchListActivity activity = open("保温杯", 0);
        // Sixteen distinct searches overflow the fifteen entries, so 词1 drops out; searching 词5
        // again moves it to the front instead of adding a second copy, giving 词5, 词16, 词15 … 词6,
        // 词4, 词3, 词2.
        for (int i = 1; i <= 16; i++) {
            activity.search("词" + i);
        }
        activity.search("词5");
        // The history is kept as a JSON array string, so splitting on commas counts entries; no
        // keyword here contains a comma.
        String history = (String) AppUtils.getPreference(activity, "home_search_data", "");
        assertTrue(history, history.startsWith("[\"词5\",\"词16\",\"词15\""));
        assertEquals(15, history.split(",").length);
        assertTrue(history, !history.contains("\"词1\"") && history.endsWith("\"词2\"]"));

        // HomeSearchActivity reads the same preference, so its first history entry is the latest
        // keyword, and openSearch hands it on as the "search" extra.
        HomeSearchActivity start = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals("词5", start.historyAdapter.data.get(0));
        start.openSearch(start.historyAdapter.data.get(0));
        assertEquals("词5", shadowOf(start).getNextStartedActivity().getStringExtra("search"));
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesOne() throws Exception {
        startAs("search-think");
        MorePlSearchListActivity activity = open("耳机", 0);
        activity.searchEdit.setText("保温杯");
        // Setting the text asks for suggestions; searchLayout becoming visible marks their
        // arrival.
        LocalServer.idleUntil(() -> activity.searchLayout.getVisibility() == View.VISIBLE);
        String shown = texts(activity.suggestList);
        assertTrue(shown, shown.contains("暖居 316不锈钢保温杯大容量500ml新款"));

        // Read before the tap, since the tap may change the suggestion list.
        String first = activity.suggestAdapter.data.get(0);
        activity.suggestList.getChildAt(0).performClick();
        // The tap hides the suggestions and puts the chosen text into searchEdit.
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        assertEquals(first, activity.searchEdit.getText().toString());
    }

    @Test
    public void theTaobaoTabPagesAndSortsByPrice() throws Exception {
        startAs("search-pages");
        MorePlSearchListActivity activity = open("新款", 0);
        LocalServer.idleUntil(() -> activity.taobaoFragment.adapter.data.size() > 0);
        // Page one holds ten goods; load-more appends the remaining three, thirteen in all.
        assertEquals(10, activity.taobaoFragment.adapter.data.size());
        activity.taobaoFragment.onLoadMore();
        LocalServer.idleUntil(() -> activity.taobaoFragment.adapter.data.size() > 10);
        assertEquals(13, activity.taobaoFragment.adapter.data.size());

        // Sorting by price restarts at page one, so the list drops back to ten, led by the goods
        // the price order puts first.
        activity.taobaoFragment.getView().findViewById(R.id.platform_sort_price).performClick();
        LocalServer.idleUntil(() -> activity.taobaoFragment.adapter.data.size() == 10);
        assertTrue(titles(activity.taobaoFragment.adapter).startsWith("声悦 透明防摔手机壳适用苹果15新款|"));
    }

    @Test
    public void thePddTabSortsByPriceBothWaysAndShowsCouponGoodsOnly() throws Exception {
        startAs("search-pdd");
        authorise("pdd", "search-pdd");
        MorePlSearchListActivity activity = open("声悦", 2);
        LocalServer.idleUntil(() -> activity.pddFragment.adapter.data.size() == 3);
        // Binding a page's last row asks for the next page; its reply comes before the next tap.
        LocalServer.idleUntilAnswered();

        // fragment_search_list_four sorts by price: the first tap puts the earphone goods first,
        // and the second reverses the order so it ends the list.
        View four = activity.pddFragment.getView().findViewById(R.id.fragment_search_list_four);
        four.performClick();
        LocalServer.idleUntil(() -> titles(activity.pddFragment.adapter).startsWith("声悦 蓝牙耳机半入耳 包邮"));
        // A sort reply can set off a next-page request from binding the last row, so that reply is
        // awaited before the next tap to keep replies from landing out of order.
        LocalServer.idleUntilAnswered();
        four.performClick();
        LocalServer.idleUntil(() -> !titles(activity.pddFragment.adapter).startsWith("声悦 蓝牙耳机半入耳 包邮"));
        assertTrue(titles(activity.pddFragment.adapter).endsWith("声悦 蓝牙耳机半入耳 包邮|"));
        LocalServer.idleUntilAnswered();

        // network_list_switch keeps only coupon goods: two of the three remain, and the one titled
        // with 快充数据线 is dropped.
        activity.pddFragment.getView().findViewById(R.id.network_list_switch).performClick();
        LocalServer.idleUntil(() -> activity.pddFragment.adapter.data.size() == 2);
        assertTrue(!titles(activity.pddFragment.adapter).contains("快充数据线"));
        LocalServer.idleUntilAnswered();

        // 综合 opens the choice of 综合 and 佣金比例降 (commission rate, highest first).
        activity.pddFragment.getView().findViewById(R.id.fragment_search_list_one).performClick();
        // The choice is read from the latest popup window recorded for the application; zh_02 is
        // the 佣金比例降 entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zh_02).performClick();
        LocalServer.idleUntil(() -> titles(activity.pddFragment.adapter).startsWith("声悦 蓝牙耳机半入耳 包邮"));
        assertEquals("声悦 蓝牙耳机半入耳 包邮|声悦 手机壳硅胶全包防摔 包邮|", titles(activity.pddFragment.adapter));
        // sortLabel shows the chosen sort's name in place of 综合.
        assertEquals("佣金比例降", activity.pddFragment.sortLabel.getText().toString());
        LocalServer.idleUntilAnswered();

        // Scrolling to the end of a full page loads the next one.
        activity.search("包邮");
        // 包邮 gives a full page of ten, so scrolling to row 9 binds the last row, the next page is
        // requested, and it adds one more.
        LocalServer.idleUntil(() -> activity.pddFragment.adapter.data.size() == 10);
        activity.pddFragment.recyclerView.scrollToPosition(9);
        LocalServer.idleUntil(() -> activity.pddFragment.adapter.data.size() == 11);
        assertEquals(11, activity.pddFragment.adapter.data.size());
    }
}
