/*
 * Opens RecommendActivity with a goods source and goods id and checks the similar goods
 * LocalServer returns: shown in a two-column staggered grid, loaded a page at a time, refreshed
 * from the menu, an empty view for an empty first page, and a retry after a refused page. open
 * waits until the first reply has filled the adapter, so every test starts with page one loaded.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.google.gson.Gson;
import com.dorrivik.ymsh.ui.activity.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * Similar goods of one goods, in two columns, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Before
    public void setUp() {
        startAs("recommend-user");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    private RecommendActivity open(String goodsSource, String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
                .putExtra("goodsSource", goodsSource).putExtra("tbGoodsId", id);
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        LocalServer.idleUntil(() -> activity.adapter.data.size() > 0);
        return activity;
    }

    @Test
    public void listsTheSimilarGoodsPageByPageAndRefreshes() throws Exception {
        // Source "1" with this id gives ten goods on page one, and the goods itself, the men's
        // shirt, is left out.
        RecommendActivity activity = open("1", "610010001");
        // Taobao goods of the same category first: the other clothes of the data file.
        assertEquals(10, activity.adapter.data.size());
        RecyclerView list = activity.findViewById(R.id.recomend_rv);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("棉语 女士纯棉T恤白色打底衫新款"));
        assertFalse(shown, shown.contains("棉语 纯棉短袖T恤男2024夏季新款宽松"));

        // Load-more appends the remaining three, thirteen in all; the menu's refresh then goes
        // back to the first ten.
        activity.onLoadMore();
        LocalServer.idleUntil(() -> activity.adapter.data.size() > 10);
        assertEquals(13, activity.adapter.data.size());

        activity.findViewById(R.id.sel_layout).performClick();
        GoodsTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷新");
        LocalServer.idleUntil(() -> activity.adapter.data.size() == 10);
        assertEquals(10, activity.adapter.data.size());

        // A first page without goods shows the empty view.
        activity.onGuessLike(new Gson().fromJson("{\"code\":101,\"data\":{\"records\":[]}}", GuessLikeGoodsListBean.class));
        assertTrue(texts(list).contains("暂无数据"));
    }

    @Test
    public void aRefusedNextPageIsAskedForAgain() throws Exception {
        RecommendActivity activity = open("1", "610010001");
        // While the list path fails, load-more adds nothing and the adapter stays at ten; the page
        // counter must not advance, so the next load-more gets page 2's three goods.
        try (AutoCloseable refused = LocalServer.fail("ymsh-service/api/goods/getSimilarRecommendList", false)) {
            activity.onLoadMore();
            LocalServer.idleUntilAnswered();
        }
        assertEquals(10, activity.adapter.data.size());

        // The next load-more asks for page 2 again, not page 3.
        activity.onLoadMore();
        LocalServer.idleUntilAnswered();
        assertEquals(13, activity.adapter.data.size());
    }

    @Test
    public void jdAndPddGoodsListTheirOwnPlatform() throws Exception {
        // Sources "2" and "3" give seven and ten goods for these ids; each open call builds its
        // own activity.
        assertEquals(7, open("2", "j201").adapter.data.size());
        assertEquals(10, open("3", "p301").adapter.data.size());
    }
}
