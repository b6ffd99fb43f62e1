/*
 * Tests GoodsRedirector's buy path without a host screen: a bare Activity and a redirector whose
 * activity and loading dialog are set by hand. Each test signs in as its own user and copies a
 * goods link, and checkClipboard shows the goods card. Clicking buy then opens the platform's link
 * or asks for authorisation. Taobao and PDD goods ask until authorise records that user on the
 * stub. JD goods open the web page, or go through Kepler when the JD app is installed. The last
 * test makes each buy request fail with an HTTP error and checks that the loader goes and the
 * error is shown.
 */
package com.dorrivik.ymsh.goods;

import static com.dorrivik.ymsh.goods.GoodsTestSupport.authorise;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.copy;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.serverUrl;
import static com.dorrivik.ymsh.goods.GoodsTestSupport.startAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;
import com.dorrivik.ymsh.ui.activity.HomeActivity;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.analytics.UnionTracker;
import app.dialog.PddAuthDialog;
import app.dialog.LoadingDialog;
import app.startup.GoodsRedirector;
import stubserver.LocalServer;

/**
 * Buying from the smart search's goods card: the platform's link, or the authorisation it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    private Activity activity;
    private GoodsRedirector redirector;

    @Before
    public void setUp() {
        // A static field, so it is cleared before each test to start with no remembered clipboard
        // text.
        HomeActivity.lastClipboardText = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        redirector = new GoodsRedirector();
        redirector.activity = activity;
        // buy and buyFailing watch this dialog to know when a request has ended.
        redirector.loadingDialog = new LoadingDialog(activity, "");
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        GoodsTestSupport.settle();
    }

    private void showCard(String text) throws Exception {
        copy(text);
        redirector.checkClipboard();
        // The card shows only after the stub has answered the lookup for the copied link.
        LocalServer.idleUntil(() -> redirector.detailDialog != null && redirector.detailDialog.isShowing());
    }

    private Intent buy() throws Exception {
        redirector.detailDialog.findViewById(R.id.get_buy_layout).performClick();
        // The test waits for the loader to close before taking the next started intent. A null
        // result means no page was opened.
        LocalServer.idleUntil(() -> !redirector.loadingDialog.isDialog());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The buy request answered with an HTTP error: the loader goes and the error is shown. */
    private void buyFailing(String path) throws Exception {
        // With true, the stub answers this path with an HTTP error until the handle closes.
        try (AutoCloseable failing = LocalServer.fail(path, true)) {
            redirector.detailDialog.findViewById(R.id.get_buy_layout).performClick();
            LocalServer.idleUntilAnswered();
        }
        assertFalse(redirector.loadingDialog.isDialog());
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        // Cleared so the next buyFailing sees only its own toast.
        ShadowToast.reset();
    }

    @Test
    public void taobaoGoodsAsksForAuthorisationThenOpensItsCouponLink() throws Exception {
        startAs("buy-taobao");
        showCard("https://item.taobao.example/item.htm?id=610010002");

        // No page opens before the user has authorised. The privilege dialog shows instead.
        assertNull(buy());
        assertTrue(redirector.privilegeDialog.isShowing());
        redirector.privilegeDialog.findViewById(R.id.privilege_confirm).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliAuthWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The authorisation URL carries the user signed in by startAs.
        assertEquals(serverUrl + "auth/taobao?userId=buy-taobao", page.getStringExtra("url"));

        // Records on the stub that buy-taobao has authorised Taobao, so the next buy returns the
        // goods link.
        authorise("taobao", "buy-taobao");
        Intent link = buy();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(serverUrl + "item/g102", link.getDataString());
        // Opening the link also closes the goods card.
        assertFalse(redirector.detailDialog.isShowing());

        // TLJ goods open their TLJ link.
        showCard("https://item.taobao.example/item.htm?id=610010007");
        // g107 is the TLJ goods, so its link ends in tlj=1.
        assertEquals(serverUrl + "item/g107?tlj=1", buy().getDataString());
    }

    @Test
    public void jdGoodsWithoutTheJdAppOpensTheWebPage() throws Exception {
        startAs("buy-jd");
        showCard("https://item.jd.example/100020001.html");

        Intent page = buy();
        assertEquals(WebPagePJWActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(serverUrl + "item/j201", page.getStringExtra("url"));
        assertEquals("jd", page.getStringExtra("type"));

        // With the JD app the link goes to Kepler, whose answer (3: cannot open it) is tracked and
        // falls back to the web page.
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        // Installing a package under this name makes the JD app appear installed to the
        // redirector.
        shadowOf(activity.getPackageManager()).installPackage(jd);
        showCard("【京东】 https://item.jd.example/100020001.html");
        redirector.detailDialog.findViewById(R.id.get_buy_layout).performClick();
        Intent[] started = new Intent[1];
        // The Kepler answer comes back asynchronously. The assignment inside the poll keeps the
        // first started intent, because getNextStartedActivity removes it from the queue.
        LocalServer.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(serverUrl + "item/j201", started[0].getStringExtra("url"));
        // Kepler's answer is tracked as an event starting with "unionsdk_urlback" and the goods
        // link.
        assertTrue(UnionTracker.Holder.INSTANCE.lastEvent.startsWith("unionsdk_urlback " + serverUrl + "item/j201"));
    }

    @Test
    public void pddGoodsShowsTheAuthorisationDialogUntilAuthorised() throws Exception {
        startAs("buy-pdd");
        showCard("https://mobile.pdd.example/goods.html?goods_id=300030001");

        assertNull(buy());
        // The PDD authorisation is a dialog, not a started page, so it is read from the latest
        // dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PddAuthDialog);
        // The dialog's authToken holds the authorisation URL for the signed-in user.
        assertEquals(serverUrl + "auth/pdd?userId=buy-pdd", ((PddAuthDialog) dialog).authToken);
        dialog.dismiss();

        authorise("pdd", "buy-pdd");
        Intent page = buy();
        assertEquals(WebPagePJWActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pdd", page.getStringExtra("type"));
        assertEquals(serverUrl + "item/p301", page.getStringExtra("url"));
    }

    @Test
    public void anHttpErrorOnABuyRequestHidesTheLoaderAndSaysSo() throws Exception {
        startAs("buy-error");
        showCard("https://item.taobao.example/item.htm?id=610010002");
        // One failing buy request for each platform, each closing the card before the next link is
        // copied.
        buyFailing("ymsh-service/api/goods/getGoodsPrivilegeLink");
        redirector.detailDialog.findViewById(R.id.chain_close_img).performClick();
        showCard("https://item.jd.example/100020001.html");
        buyFailing("ymsh-service/api/jd/goods/genByGoodsId");
        redirector.detailDialog.findViewById(R.id.chain_close_img).performClick();
        showCard("https://mobile.pdd.example/goods.html?goods_id=300030001");
        // For PDD the first request is the authorisation check. Once authorise has run, the link
        // request at genByGoodsId is the one that fails.
        buyFailing("ymsh-service/api/user/checkPddAuth");
        authorise("pdd", "buy-error");
        buyFailing("ymsh-service/api/pdd/goods/genByGoodsId");
    }
}
