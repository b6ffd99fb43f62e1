/*
 * Tests the hub screen entered through Options against the stub server. setUp starts the server
 * and initialises Options, and each test then calls an entrance method. enterBehindTheCheck takes
 * the HomeActivity start that call queued, builds the activity from it and loads the user until
 * the three nav pages exist. The tests check the tabs, the template page's modules and popup ad,
 * the personal centre menu and the path parameter. Each screen opened along the way is read back
 * from the application's record of started activities.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.entrance.Options;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.home.fragment.CategoryFragment;
import app.home.fragment.GuessLikeFragment;
import app.home.fragment.TemplatePageFragment;
import app.home.fragment.ProductListFragment;
import app.home.fragment.UserCenterFragment;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * app's shadow records the activities started; server is the base URL the stub server
     * returned, used to check web link values.
     */
    Application app;
    String server;

    @Before
    public void setUp() {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // Options must be initialised before any test calls entrance or goPathActivity.
        Options.getInstance().init(app, "ymsh-demo-key", "wx", "qq", 0);
    }

    /**
     * Options.entrance opens the hub. Its app-key check is refused by the licence stand-in, so the
     * run goes on behind it, at the login step.
     */
    HomeActivity enterBehindTheCheck() throws InterruptedException {
        // Consumes the most recently started intent, so later reads see only what is still unread.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // User info is loaded by hand here; the wait then lasts until the three nav pages are
        // built from the server's answer.
        activity.loadUserInfo();
        LocalServer.idleUntil(() -> activity.navPages.size() == 3);
        return activity;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsTheNavTabsATemplatePageWithItsCategoryPagesAndItsPopup() throws InterruptedException {
        Options.getInstance().entrance("device-home", "13800000002", "小明", "", "token");
        final HomeActivity activity = enterBehindTheCheck();

        assertEquals("首页", text(activity.bottomNavLayout.getChildAt(0), R.id.nav_name));
        assertEquals("精选", text(activity.bottomNavLayout.getChildAt(1), R.id.nav_name));
        assertEquals("我的", text(activity.bottomNavLayout.getChildAt(2), R.id.nav_name));
        final TemplatePageFragment page = (TemplatePageFragment) activity.navPages.get(0);
        assertEquals("home", page.pageValue);
        // The module fragments exist only once the template answer has arrived, hence the wait;
        // index 2 is not checked.
        LocalServer.idleUntil(() -> page.moduleAdapter != null && page.moduleAdapter.fragments != null);
        assertTrue(page.moduleAdapter.fragments.get(0) instanceof GuessLikeFragment);
        assertTrue(page.moduleAdapter.fragments.get(1) instanceof ProductListFragment);
        assertTrue(page.moduleAdapter.fragments.get(3) instanceof CategoryFragment);
        final ProductListFragment clothes = (ProductListFragment) page.moduleAdapter.fragments.get(1);
        // The second module is a product list for category "1", and its goods come from a request
        // of their own, hence the second wait.
        assertEquals("1", clothes.categoryId);
        LocalServer.idleUntil(() -> clothes.goodsAdapter.data.size() > 0);
        assertTrue(clothes.goodsAdapter.data.size() > 0);

        // The page's popup ad opens its link, a web page of the mall.
        assertTrue(page.adDialog.isShowing());
        // Clicking the ad image closes the dialog and starts a SecondLevelActivity with link type
        // 3 and a web page on the stub server.
        page.adDialog.logoImageView.performClick();
        assertFalse(page.adDialog.isShowing());
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondLevelActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("3", link.getStringExtra("linkType"));
        assertEquals(server + "web/act1", link.getStringExtra("linkValue"));

        // The banner's screen links open the search start, the flash sale and the big brands.
        String[] screens = {"HomeSearchActivity", "LimitBuyActivity", "bigbrandselection.BigBrandActivity"};
        for (int i = 0; i < screens.length; i++) {
            ((ViewGroup) page.moduleAdapter.headerView).getChildAt(2 + i).performClick();
            assertEquals("com.dorrivik.ymsh.ui.activity." + screens[i],
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // 返回首页 from that page closes it and brings the hub back to its first tab.
        SecondLevelActivity second = Robolectric.buildActivity(SecondLevelActivity.class, link).setup().get();
        // Moving to tab 1 first makes the return to tab 0 observable.
        activity.bottomNavLayout.getChildAt(1).performClick();
        assertEquals(1, activity.currentNav);
        // Posting the string "main" on the default bus must finish the second-level page and reset
        // the hub to tab 0 while the hub itself stays open.
        EventBus.getDefault().post("main");
        assertTrue(second.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.currentNav);

        // The popup's other link types: a tab of the hub (4), a screen by name (5), goods (6) and
        // the points mall (1 with linkExtend 2).
        String[] popups = {"\"linkType\":\"4\",\"linkValue\":\"choice\"", "\"linkType\":\"5\",\"linkValue\":\"collect\"",
                "\"linkType\":\"6\",\"linkValue\":\"{'goodsId':'610010001','id':'g101','goodsSource':'1'}\"",
                "\"linkType\":\"1\",\"linkExtend\":\"2\""};
        for (String popup : popups) {
            // Each fragment is wrapped in braces and parsed into the popup bean, then the dialog
            // is shown again and clicked, so the four link types run in the listed order.
            page.adDialog.popupBean = new Gson().fromJson("{" + popup + "}", AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.PopupWindowBean.class);
            page.adDialog.showDialog();
            page.adDialog.logoImageView.performClick();
        }
        // Link type 4 with value choice switches the hub to tab 1 instead of starting a screen, so
        // only the other three starts are recorded.
        assertEquals(1, activity.currentNav);
        // Starts are read back newest first, so the points mall, opened last, comes out first and
        // the collection list last.
        assertEquals(PointsMallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), goods.getComponent().getClassName());
        assertEquals("g101", goods.getStringExtra("id"));
        assertEquals(CollectionListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalCentreShowsTheAccountAndOpensTheAccountScreens() throws InterruptedException {
        Options.getInstance().entrance("device-mine", "13800000003", "小红", "", "token");
        HomeActivity activity = enterBehindTheCheck();
        // Tab 2 is the personal centre; idling the looper attaches its fragment before it is read.
        activity.bottomNavLayout.getChildAt(2).performClick();
        shadowOf(activity.getMainLooper()).idle();
        final UserCenterFragment mine = (UserCenterFragment) activity.navPages.get(2);
        // Waits for all seven menu rows and for the account name, which arrive from the server.
        LocalServer.idleUntil(() -> mine.menuLayout.getChildCount() == 7 && mine.nameText.getText().length() > 0);
        assertEquals("小红", mine.nameText.getText().toString());

        // LinkedHashMap keeps insertion order, which must match the menu rows, since rows are
        // taken by index alongside the entries.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("我的订单", "AllPlatformOrderActivity");
        screens.put("收益报表", "IncomeStatementActivity");
        screens.put("我的收藏", "CollectionListActivity");
        screens.put("金币规则", "IntegralRuleActivity");
        screens.put("红包余额", "RedPkgMoneyActivity");
        screens.put("个性化推荐", "IndividualizationRecommendActivity");
        screens.put("设置", "SettingActivity");
        int i = 0;
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            View item = mine.menuLayout.getChildAt(i++);
            assertEquals(screen.getKey(), text(item, R.id.menu_name));
            item.performClick();
            assertEquals("com.dorrivik.ymsh.ui.activity." + screen.getValue(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pathParamOpensItsPage() throws InterruptedException {
        // With path act1, the page is started only after the entry has completed, so the test
        // waits for it to appear; it is a web page on the stub server.
        Options.getInstance().goPathActivity("device-path", "13800000004", "小刚", "", "act1");
        enterBehindTheCheck();
        LocalServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondLevelActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server + "web/act1", page.getStringExtra("linkValue"));

        // A second entry with path collect opens the collection list instead of a web page.
        Options.getInstance().goPathActivity("device-path", "13800000004", "小刚", "", "collect");
        enterBehindTheCheck();
        assertEquals("com.dorrivik.ymsh.ui.activity.CollectionListActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
