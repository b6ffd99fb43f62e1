/*
 * Opens CommodityActivity290 against the stub server as detail-user, with id and goodsSource as
 * intent extras. The tests pair goodsSource "1" with Taobao goods, "2" with JD and "3" with PDD.
 * open waits for the detail and the similar goods, then settles outstanding replies. The tests
 * check the shown text, collecting and uncollecting against the server's stored state, the
 * similar-goods intent, JD buying without the JD app, and the Taobao and PDD authorisation flows
 * before each link opens.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.post;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.texts;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.authorise;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.serverUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.RecommendActivity;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * The goods detail screen, opened as the goods card and the lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void setUp() {
        startAs("detail-user");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    private CommodityActivity290 open(String id, String goodsSource) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity290.class)
                .putExtra("id", id).putExtra("goodsSource", goodsSource);
        CommodityActivity290 activity = Robolectric.buildActivity(CommodityActivity290.class, intent).setup().get();
        // The detail and the similar goods come from separate replies, so the test waits until
        // both have arrived.
        LocalServer.idleUntil(() -> activity.detail != null && activity.similarAdapter.getItemCount() > 0);
        // The collect state is asked for beside the similar goods.
        GoodsTestSupport.settle();
        return activity;
    }

    private String isCollect(String id) throws Exception {
        // The test asks the stub directly, so it checks the stored collect state and not only the
        // screen.
        return post("ymsh-service/api/collect/isCollect", "userId=detail-user&id=" + id);
    }

    @Test
    public void showsTheGoodsCollectsItAndOpensSimilarGoods() throws Exception {
        CommodityActivity290 activity = open("g102", "1");
        String screen = texts(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("棉语 女士纯棉T恤白色打底衫新款"));
        assertTrue(screen, screen.contains("¥34.90"));

        activity.findViewById(R.id.commodity_collect).performClick();
        // collected changes only after the collect reply is handled, so the test polls on it.
        LocalServer.idleUntil(() -> activity.collected);
        assertEquals("已收藏", activity.collectText.getText().toString());
        assertTrue(isCollect("g102").contains("\"isCollect\":1"));

        activity.findViewById(R.id.commodity_collect).performClick();
        LocalServer.idleUntil(() -> !activity.collected);
        // A second click removes the collect, and the stub then reports 0.
        assertTrue(isCollect("g102").contains("\"isCollect\":0"));

        activity.findViewById(R.id.commodity_similar_more).performClick();
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), similar.getComponent().getClassName());
        // The similar-goods page gets g102's platform and its Taobao id 610010002.
        assertEquals("1", similar.getStringExtra("goodsSource"));
        assertEquals("610010002", similar.getStringExtra("tbGoodsId"));
    }

    @Test
    public void jdGoodsIsBoughtOnTheWebPageWithoutTheJdApp() throws Exception {
        CommodityActivity290 activity = open("j203", "2");
        activity.findViewById(R.id.commodity_buy).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the poll keeps the first started intent, because
        // getNextStartedActivity removes it from the queue.
        LocalServer.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebPagePJWActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(GoodsTestSupport.serverUrl + "item/j203", started[0].getStringExtra("url"));
    }

    private Intent buy(CommodityActivity290 activity) throws Exception {
        activity.findViewById(R.id.commodity_buy).performClick();
        // The test waits for the loader to close before taking the next started intent. A null
        // result means no page opened.
        LocalServer.idleUntil(() -> !activity.loadingDialog.isDialog());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void taobaoAndPddGoodsAskForTheirAuthorisationThenOpenTheirLinks() throws Exception {
        CommodityActivity290 taobao = open("g102", "1");
        // Before authorisation, buying opens nothing and shows the privilege dialog instead.
        assertEquals(null, buy(taobao));
        assertTrue(taobao.privilegeDialog.isShowing());
        authorise("taobao", "detail-user");
        // Once the stub records the user's Taobao authorisation, the same screen opens g102's
        // link.
        assertEquals(serverUrl + "item/g102", buy(taobao).getDataString());
        // g107 is opened in a new screen, and its link ends in tlj=1.
        assertEquals(serverUrl + "item/g107?tlj=1", buy(open("g107", "1")).getDataString());

        CommodityActivity290 pdd = open("p302", "3");
        assertEquals(null, buy(pdd));
        // The PDD dialog's authToken holds the authorisation URL for detail-user.
        assertEquals(serverUrl + "auth/pdd?userId=detail-user", pdd.pddAuthDialog.authToken);
        authorise("pdd", "detail-user");
        Intent page = buy(pdd);
        assertEquals(WebPagePJWActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(serverUrl + "item/p302", page.getStringExtra("url"));
    }
}
