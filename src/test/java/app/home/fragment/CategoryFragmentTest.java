/*
 * Opens SecondLevelActivity for a category link against the local stub server. It checks that the
 * template page in content_layout builds three platform pages, and that each page, once selected,
 * lists only goods of its own platform. The pages are selected one at a time in index order, and
 * the test waits for each page's goods before moving to the next.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.ui.activity.SecondLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * A template page of one category with a page per platform: each page, once selected, shows that
 * platform's goods of the category (Taobao: the merchant's category, JD: channel goods, PDD: top
 * goods).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void eachPlatformPageShowsItsPlatformsGoods() throws Exception {
        LocalServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondLevelActivity.class)
                .putExtra("linkType", "2").putExtra("linkValue", "household");
        SecondLevelActivity activity = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
        TemplatePageFragment page = (TemplatePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The module adapter and its fragments exist only after the server's reply has been
        // handled, so the test polls until both are set.
        LocalServer.idleUntil(() -> page.moduleAdapter != null && page.moduleAdapter.fragments != null);
        assertEquals(3, page.moduleAdapter.fragments.size());
        for (int i = 0; i < 3; i++) {
            CategoryFragment platform = (CategoryFragment) page.moduleAdapter.fragments.get(i);
            // Selecting the page is what starts its goods request. Before this call its list is
            // not expected to fill.
            platform.onSelected();
            LocalServer.idleUntil(() -> platform.goodsAdapter.data.size() > 0);
            for (GuessLikeGoodsListBean.DataBean.RecordsBean goods : platform.goodsAdapter.data) {
                // Page i expects goodsSource i+1: index 0 expects "1", index 1 expects "2" and
                // index 2 expects "3".
                assertEquals("" + (i + 1), goods.getGoodsSource());
            }
            assertTrue(platform.goodsAdapter.data.size() >= 3);
        }
    }
}
