/*
 * Opens the share sheet the way a page does: openSheet logs in, starts WebOneActivity on the home
 * URL, reports it loaded, calls the callMultiFunction handler with callback id cb_share and
 * follows to the MultifunctionalShareActivity it starts. Tests read the labels of the share and
 * function RecyclerViews through row(), click a row's rl_frame, then check the callback answer,
 * the clipboard or the page's last loaded URL. The page and web fields are set by openSheet and
 * hold values only after it has run.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartaro.js.jsbridge.BridgeWebView;
import com.gartaro.js.jsbridge.JsPage;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.bean.WebViewInfo;

import org.json.JSONObject;
import org.junit.Test;

/** The share sheet a page opens: its rows, a WeChat share whose result reaches the page, refresh and copy. */
public class MultifunctionalShareActivityTest extends ShellTest {

    private WebOneActivity page;
    private BridgeWebView web;

    private MultifunctionalShareActivity openSheet() throws Exception {
        loggedIn();
        WebViewInfo info = new WebViewInfo();
        info.url = "http://127.0.0.1/web/home";
        page = start(WebOneActivity.class, new Intent(app, WebOneActivity.class).putExtra("webViewInfo", info));
        web = page.findViewById(R.id.x5WebView);
        JsPage.loaded(web, info.url);
        // isCall is true and a callback id is given, so the share result later answers through
        // cb_share.
        JsPage.call(web, "callMultiFunction", "{\"title\":\"来玩\",\"desc\":\"d\",\"link\":\"http://127.0.0.1/web/s\",\"imgUrl\":\"\",\"isCall\":true}", "cb_share");
        idle();
        // Moves on to the sheet the page started so tests can click inside it.
        return follow(page, MultifunctionalShareActivity.class);
    }

    private static TextView row(MultifunctionalShareActivity sheet, int recycler, int position) {
        // position counts children the RecyclerView has laid out, so only rows already on screen
        // can be read.
        RecyclerView list = sheet.findViewById(recycler);
        return list.getChildAt(position).findViewById(R.id.tv_name);
    }

    @Test
    public void weChatShareResultReachesThePage() throws Exception {
        MultifunctionalShareActivity sheet = openSheet();
        // Share list: the two WeChat targets in this order; function list: refresh, then copy
        // link.
        assertEquals("微信好友", row(sheet, R.id.recycler_view_share, 0).getText().toString());
        assertEquals("微信朋友圈", row(sheet, R.id.recycler_view_share, 1).getText().toString());
        assertEquals("刷新", row(sheet, R.id.recycler_view_function, 0).getText().toString());
        assertEquals("复制链接", row(sheet, R.id.recycler_view_function, 1).getText().toString());

        ((RecyclerView) sheet.findViewById(R.id.recycler_view_share)).getChildAt(0).findViewById(R.id.rl_frame).performClick();
        // Clicking the first share row completes a WeChat share whose result 1 reaches the page's
        // callback.
        idle();
        assertEquals(1, new JSONObject(JsPage.answer(web, "cb_share")).getInt("result"));
    }

    @Test
    public void refreshAndCopyLinkReachThePage() throws Exception {
        MultifunctionalShareActivity sheet = openSheet();
        ((RecyclerView) sheet.findViewById(R.id.recycler_view_function)).getChildAt(1).findViewById(R.id.rl_frame).performClick();
        // Function row 1 copies the page's own URL, not the shared link /web/s.
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/web/home", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Blanking first lets the refresh row's reload of the home URL show up.
        web.loadUrl("about:blank");
        ((RecyclerView) sheet.findViewById(R.id.recycler_view_function)).getChildAt(0).findViewById(R.id.rl_frame).performClick();
        idle();
        assertEquals("http://127.0.0.1/web/home", shadowOf(JsPage.system(web)).getLastLoadedUrl());
    }

    @Test
    public void cancelClosesTheSheet() throws Exception {
        MultifunctionalShareActivity sheet = openSheet();
        // Advances the main looper 600 ms before and after cancel so timed work around the click
        // has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        sheet.findViewById(R.id.tv_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(sheet.isFinishing());
    }
}
