/*
 * Opens the second-level screen with each link type passed as intent extras. Type "1" shows the
 * recommend list, "2" a template page chosen by its value, and "3" a web page whose back, reload
 * and close buttons act on the web view. Further tests apply a hand-written category template that
 * includes an unknown platform type, send keys to the web page, and make the recommend list's next
 * page fail once before it is asked for again. Web addresses are built from the stub server's base
 * URL returned in setUp.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.entrance.Options;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.home.fragment.CategoryFragment;
import app.home.fragment.TemplatePageFragment;
import app.home.fragment.RecommendFragment;
import app.widget.ScaleTabView;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SecondLevelActivityTest {

    Application app;
    /**
     * Paths are appended directly to this base, as in server + "web/act1".
     */
    String server;

    @Before
    public void setUp() {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        Options.getInstance().init(app, "ymsh-demo-key", "wx", "qq", 0);
    }

    SecondLevelActivity open(String linkType, String linkValue) {
        // Each call builds a fresh activity that reads linkType and linkValue from the intent.
        Intent intent = new Intent(app, SecondLevelActivity.class).putExtra("linkType", linkType).putExtra("linkValue", linkValue);
        return Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
    }

    @Test
    public void linkTypesShowTheRecommendListAPageByValueAndAWebPage() throws InterruptedException {
        final SecondLevelActivity recommend = open("1", "");
        final RecommendFragment list = (RecommendFragment) recommend.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        LocalServer.idleUntil(() -> list.guessAdapter.data.size() > 0);
        // The first page of the recommend list holds ten goods.
        assertEquals(10, list.guessAdapter.data.size());
        assertEquals("为你推荐", recommend.titleText.getText().toString());

        final SecondLevelActivity page = open("2", "choice");
        TemplatePageFragment template = (TemplatePageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The link value reaches the template fragment unchanged.
        assertEquals("choice", template.linkValue);
        LocalServer.idleUntil(() -> page.titleText.getText().length() > 0);
        assertEquals("精选", page.titleText.getText().toString());

        SecondLevelActivity web = open("3", server + "web/act1");
        ShadowWebView webView = shadowOf(web.webFragment.webView);
        assertEquals(server + "web/act1", webView.getLastLoadedUrl());
        // The shadow is told the web view has history, so back steps back in the page instead of
        // closing the screen.
        webView.setCanGoBack(true);
        web.findViewById(R.id.back).performClick();
        assertEquals(1, webView.getGoBackInvocations());
        // Back stepped within the web view, so the screen stays open.
        assertFalse(web.isFinishing());
        web.findViewById(R.id.reload_layout).performClick();
        assertEquals(1, webView.getReloadInvocations());
        // Close finishes the screen even though the web view still has history.
        web.findViewById(R.id.close).performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * A category of a platform the app does not know keeps its tab and has an empty page, so the
     * tabs after it open their own pages.
     */
    @Test
    public void aCategoryOfAnUnknownPlatformLeavesTheNextTabsTheirPages() throws InterruptedException {
        SecondLevelActivity page = open("2", "none");
        // Waits until every request has been answered, so the template applied next is not
        // replaced by a late answer.
        LocalServer.idleUntilAnswered();
        TemplatePageFragment template = (TemplatePageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Parsed leniently by Gson: one category module with two categories, platform type 4 first
        // and a second category of platform type 1 at index 1.
        template.showAppPageTemplate(new Gson().fromJson("{code:101,data:{title:'分类',moduleList:[{moduleType:'1',"
                + "contents:{category:{categoryList:[{categoryId:'6',categoryName:'新平台',categoryType:'1',categoryPlatformType:'4'},"
                + "{categoryId:'3',categoryName:'家居',categoryType:'2',categoryPlatformType:'1'}]}}}]}}", AppPageTemplateBean.class));
        // The module fragments are built only after the template is shown, so the test waits for
        // them.
        LocalServer.idleUntil(() -> template.moduleAdapter.fragments != null);
        List<ScaleTabView> tabs = new ArrayList<>();
        AllPlatformOrderActivityTest.collectTabs(template.moduleList, tabs);
        // The first category still gets a tab, so two tabs are counted.
        assertEquals(2, tabs.size());

        tabs.get(1).performClick();
        // Fragment index 1 matches tab 1 only because the first category keeps its own, empty,
        // page.
        CategoryFragment household = (CategoryFragment) template.moduleAdapter.fragments.get(1);
        LocalServer.idleUntil(() -> household.goodsAdapter.data.size() > 0);
        assertTrue(household.goodsAdapter.data.size() > 0);
    }

    @Test
    public void onAWebPageOnlyTheBackKeyStepsBack() {
        SecondLevelActivity web = open("3", server + "web/act1");
        ShadowWebView webView = shadowOf(web.webFragment.webView);
        webView.setCanGoBack(true);
        // A volume key is left to the system.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, webView.getGoBackInvocations());
        // Back returns true and steps back exactly once.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, webView.getGoBackInvocations());
    }

    @Test
    public void aNextPageOfTheRecommendListTheServerRefusesIsAskedForAgain() throws Exception {
        final SecondLevelActivity recommend = open("1", "");
        final RecommendFragment list = (RecommendFragment) recommend.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        LocalServer.idleUntil(() -> list.guessAdapter.data.size() > 0);
        // Every pending request is answered before the failure window opens, so only onLoadMore's
        // request meets the failure.
        LocalServer.idleUntilAnswered();
        final int shown = list.guessAdapter.data.size();
        // The failure holds only inside the try block; closing it restores normal answers.
        try (AutoCloseable failing = LocalServer.fail("ymsh-service/api/goods/getGuessLikeGoodsList", false)) {
            list.onLoadMore();
            LocalServer.idleUntilAnswered();
        }
        // The retry must ask for the refused page again: the list grows by exactly ten, one page.
        list.onLoadMore();
        LocalServer.idleUntil(() -> list.guessAdapter.data.size() > shown);
        assertEquals(shown + 10, list.guessAdapter.data.size());
    }
}
