/*
 * Drives GoodsRedirector directly on a plain Activity: text is put on the clipboard with copy,
 * checkClipboard is called, and the test waits on LocalServer for the dialog that follows. Text
 * that matches goods gives detailDialog, a GoodsInfoDialog whose views the tests read; text
 * matching none gives searchDialog, a MonitorDialog offering a search. setUp resets
 * HomeActivity.lastClipboardText and the AppConfig commission and points settings, which are
 * static and so outlive each test, then builds the redirector by hand.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.copy;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.HomeActivity;
import com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.api.YmshApi;
import app.dialog.GoodsInfoDialog;
import app.dialog.MonitorDialog;
import app.dialog.LoadingDialog;
import app.startup.GoodsRedirector;
import app.startup.ShareSettingsCallback;
import app.util.AppUtils;
import stubserver.LocalServer;

/**
 * Clipboard smart search, from the step after the licence check (checkClipboard).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSearchTest {

    private Activity activity;
    private GoodsRedirector redirector;

    @Before
    public void setUp() {
        startAs("smart-user");
        // Reset so clipboard text seen in an earlier test cannot count as already seen.
        HomeActivity.lastClipboardText = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        redirector = new GoodsRedirector();
        // The redirector is not started through the login, so its activity and loading dialog are
        // set by hand; the last test reads loadingDialog.
        redirector.activity = activity;
        redirector.loadingDialog = new LoadingDialog(activity, "");
        // Commission shown off and no points unit by default; the settings test turns them on
        // through the server's reply.
        AppConfig.showCommission = 0;
        AppConfig.integralUnit = "";
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    @Test
    public void copiedGoodsLinkShowsItsCardAndTheCardOpensTheDetail() throws Exception {
        copy("【淘宝】棉语短袖 https://item.taobao.example/item.htm?id=610010001 复制打开");
        redirector.checkClipboard();
        LocalServer.idleUntil(() -> redirector.detailDialog != null && redirector.detailDialog.isShowing());

        String card = texts(redirector.detailDialog.getWindow().getDecorView());
        assertTrue(card, card.contains("棉语 纯棉短袖T恤男2024夏季新款宽松"));
        // The price 49.00 is split over two views, "49." with its point and "00"; the coupon shows
        // as ¥10.
        assertEquals("49.", redirector.detailDialog.integerPriceView.getText().toString());
        assertEquals("00", redirector.detailDialog.decimalPriceView.getText().toString());
        assertEquals("¥10", redirector.detailDialog.quanPriceView.getText().toString());
        // The image arrives after the card is shown, so it is awaited separately.
        LocalServer.idleUntil(() -> redirector.detailDialog.imageView.getDrawable() != null);
        assertTrue(redirector.detailDialog.imageView.getDrawable() != null);

        // Tapping the card opens CommodityActivity290 with id g101 and goodsSource "1", and closes
        // the card.
        redirector.detailDialog.findViewById(R.id.detail_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), detail.getComponent().getClassName());
        assertEquals("g101", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("goodsSource"));
        assertFalse(redirector.detailDialog.isShowing());
    }

    @Test
    public void textMatchingNoGoodsIsOfferedAsASearchOnce() throws Exception {
        String text = "今天下午三点开会记得带电脑";
        copy(text);
        redirector.checkClipboard();
        LocalServer.idleUntil(() -> redirector.searchDialog != null && redirector.searchDialog.isShowing());
        MonitorDialog offer = redirector.searchDialog;
        // Plain text with no goods match gives the search offer only, and no card is ever created.
        assertNull(redirector.detailDialog);
        assertEquals(text, ((TextView) offer.findViewById(R.id.dialog_monitor_title)).getText().toString());

        offer.findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MorePlSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(text, search.getStringExtra("search"));

        // The same text copied again is not sent or offered a second time.
        copy(text);
        // settle gives any reply time to land; the offer is still the same instance and hidden, so
        // no new one was made.
        redirector.checkClipboard();
        GoodsTestSupport.settle();
        assertSame(offer, redirector.searchDialog);
        assertFalse(offer.isShowing());
    }

    @Test
    public void theCardShowsCommissionOrSubsidyAndPointsAsTheSettingsSayAndCloses() throws Exception {
        // The settings step of the login, just before checkClipboard: rebates on, points in 金币.
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "1");
        redirector.addCommonParams(params);
        // Fetched as the login's settings step does, through the API client and
        // ShareSettingsCallback; showCommission turning 1 shows the callback has applied the
        // reply.
        AppUtils.getApiClient().create(YmshApi.class).getAppSet(params).enqueue(new ShareSettingsCallback(redirector));
        LocalServer.idleUntil(() -> AppConfig.showCommission == 1);

        copy("https://item.taobao.example/item.htm?id=610010001");
        redirector.checkClipboard();
        LocalServer.idleUntil(() -> redirector.detailDialog != null && redirector.detailDialog.isShowing());
        GoodsInfoDialog card = redirector.detailDialog;
        assertEquals(View.VISIBLE, card.fanLayout.getVisibility());
        // The label and the amount are two views, joined here to compare as one text.
        assertEquals("返¥4.90", card.fanTextView.getText() + "" + card.fanPriceView.getText());
        // Rebate and coupon take the first row, so the points go to the second.
        assertEquals("奖49金币", card.jifenText2View.getText().toString());

        // TLJ goods get a subsidy in place of the rebate.
        copy("https://item.taobao.example/item.htm?id=610010007");
        redirector.checkClipboard();
        // The old card is kept in card, so the wait is for a different instance that is showing.
        LocalServer.idleUntil(() -> redirector.detailDialog != card && redirector.detailDialog.isShowing());
        assertEquals("补贴¥15", redirector.detailDialog.fanTextView.getText() + "" + redirector.detailDialog.fanPriceView.getText());

        // The close image hides the card without starting anything.
        redirector.detailDialog.findViewById(R.id.chain_close_img).performClick();
        assertFalse(redirector.detailDialog.isShowing());
    }

    @Test
    public void aMatchWithoutGoodsShowsACardWhoseBuyButtonDoesNothing() {
        // The first match of the reply is null and no goods were shown before.
        redirector.showGoodsDetail("https://item.taobao.example/item.htm?id=610010001");
        redirector.detailDialog.findViewById(R.id.get_buy_layout).performClick();
        assertTrue(redirector.detailDialog.isShowing());
        assertFalse(redirector.loadingDialog.isDialog());
    }
}
