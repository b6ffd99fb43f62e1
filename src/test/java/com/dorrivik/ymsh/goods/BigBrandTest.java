/*
 * Runs the big brand screens against the stub server as brand-user. BigBrandActivity fills a pager
 * of five categories, and category "1"'s fragment lists brands with their goods, with a more
 * button that opens BigBrandDetailActivity. The detail screen lists one brand's goods, and a goods
 * opens CommodityActivity290 with its platform ids. A last test makes the brand list reply empty.
 * tearDown settles outstanding replies after every test.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.bigbrandselection.BigBrandActivity;
import com.dorrivik.ymsh.ui.activity.bigbrandselection.BigBrandDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.bigbrand.BigBrandFragment;
import stubserver.LocalServer;

/**
 * Big brands: categories, the brands of a category with their goods, one brand's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BigBrandTest {

    @Before
    public void setUp() {
        startAs("brand-user");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    @Test
    public void categoriesListBrandsWithGoodsAndOpenTheBrand() throws Exception {
        BigBrandActivity activity = Robolectric.buildActivity(BigBrandActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.viewPager.getAdapter() != null);
        // The stub's categories make five pager pages.
        assertEquals(5, activity.viewPager.getAdapter().getCount());

        // A one-element array, because the polling lambda may capture only effectively final
        // locals. It carries the found fragment out of the poll.
        BigBrandFragment[] found = new BigBrandFragment[1];
        LocalServer.idleUntil(() -> {
            // Fragments are attached as the pager creates them, so the search runs again on every
            // poll. Every fragment in the manager is cast to BigBrandFragment.
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if ("1".equals(((BigBrandFragment) f).catId)) {
                    found[0] = (BigBrandFragment) f;
                }
            }
            // The poll ends only once category "1" exists and its brand list has data, not merely
            // when the fragment is attached.
            return found[0] != null && found[0].adapter.data.size() > 0;
        });
        BigBrandFragment clothes = found[0];
        RecyclerView brands = clothes.brandRecycler;
        String shown = texts(brands);
        assertTrue(shown, shown.contains("棉语"));
        assertTrue(shown, shown.contains("棉语 纯棉短袖T恤男2024夏季新款宽松"));

        // findViewById returns the first matching view in the list, so this is the first brand's
        // more button, whose intent carries id b1.
        brands.findViewById(R.id.adapter_more_layout).performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigBrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b1", brand.getStringExtra("id"));
    }

    @Test
    public void brandPageListsItsGoodsAndAGoodsOpensItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigBrandDetailActivity.class).putExtra("id", "b2");
        BigBrandDetailActivity activity = Robolectric.buildActivity(BigBrandDetailActivity.class, intent).setup().get();
        LocalServer.idleUntil(() -> activity.adapter.data.size() > 0);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("声悦"));
        // Brand b2 has nine goods in the stub's data.
        assertEquals(9, activity.adapter.data.size());

        RecyclerView goods = activity.findViewById(R.id.brand_detail_goods);
        // The first goods' voucher area is clicked, and its intent carries that goods' Taobao id
        // 610010004 and goodsSource "1".
        goods.findViewById(R.id.adapter_voucher_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), detail.getComponent().getClassName());
        assertEquals("610010004", detail.getStringExtra("tbGoodsId"));
        assertEquals("1", detail.getStringExtra("goodsSource"));
    }

    /** A busy server's reply to the brand list (no records in it) leaves the list empty under the brand strip. */
    @Test
    public void aBusyServersReplyLeavesTheListEmpty() throws Exception {
        // With false, the stub answers this path with a reply that has no records, unlike the HTTP
        // error that true gives in BuyTest. Closing the handle at the end of the try block ends
        // the failure.
        try (AutoCloseable busy = LocalServer.fail("ymsh-service/api/hdk/getBrandAndGoodsList", false)) {
            BigBrandActivity activity = Robolectric.buildActivity(BigBrandActivity.class).setup().get();
            LocalServer.idleUntil(() -> activity.viewPager.getAdapter() != null);
            // An empty list changes no state the test could poll on, so it waits until the stub
            // has answered instead.
            LocalServer.idleUntilAnswered();
            BigBrandFragment first = (BigBrandFragment) activity.getSupportFragmentManager().getFragments().get(0);
            assertEquals(0, first.adapter.data.size());
            // The brand strip stays visible even though the list below it is empty.
            assertEquals(android.view.View.VISIBLE, first.headLayout.getVisibility());
        }
    }
}
