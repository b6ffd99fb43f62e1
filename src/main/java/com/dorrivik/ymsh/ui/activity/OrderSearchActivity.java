/*
 * Builds five OrderPagerFragment pages, one per platform code, behind a tab bar, with every page's
 * lists hidden at first. A search comes from the button or the keyboard's search key. It trims the
 * keyword, stores it in the static AllPlatformOrderActivity.currentFilter, sets isReady, posts an
 * OrderRefresh event and then refreshes the page at currentTab. The tab adapter and the
 * page-change listener both receive this activity. The string event "main" finishes the screen.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.fragment.OrderPagerFragment;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.ui.callback.OrderPageChangeListener;
import app.ui.callback.OrderTabAdapter;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.OrderRefresh;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 订单搜索: finds orders by order number or goods title, one tab per platform. The pages stay
 * empty until the first search; the keyword goes to the lists through
 * AllPlatformOrderActivity.currentFilter.
 */
public class OrderSearchActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    public String[] tabTitles = {"全部", "淘宝", "京东", "拼多多", "权益"};
    /**
     * Index of the selected tab. search picks pages[currentTab], so this index must follow the
     * page array and tabTitles, from 0 for 全部 to 4 for 权益.
     */
    public int currentTab = 0;
    /**
     * Set by the first search: from then on a tab shows its lists when it is selected.
     */
    public boolean isReady = false;
    public ViewPager viewPager;
    public MagicIndicator pagerIndicator;
    public EditText searchEdit;

    public OrderPagerFragment fragmentAll;
    public OrderPagerFragment fragmentSecond;
    public OrderPagerFragment fragmentThird;
    public OrderPagerFragment fragmentFourth;
    public OrderPagerFragment fragmentFifth;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_order_search);

        View statusBar = findViewById(R.id.bar);
        // The spacer is hidden below Lollipop. Separately, when AppConfig.statusBarHeight is
        // positive, the spacer's height is set to that value; the cast needs the spacer to sit in
        // a LinearLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        viewPager = findViewById(R.id.order_search_content);
        pagerIndicator = findViewById(R.id.order_search_magic);
        searchEdit = findViewById(R.id.order_search_edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.order_search_btn).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // The same platforms, in the same order, as the order screen's tabs.
        fragmentAll = new OrderPagerFragment("");
        fragmentSecond = new OrderPagerFragment("0");
        fragmentThird = new OrderPagerFragment("2");
        fragmentFourth = new OrderPagerFragment("1");
        fragmentFifth = new OrderPagerFragment("8");
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (OrderPagerFragment page : new OrderPagerFragment[]{fragmentAll, fragmentSecond, fragmentThird, fragmentFourth, fragmentFifth}) {
            // The lists stay hidden until a search, and search by keyword, not by date.
            page.hideContent = true;
            fragments.add(page);
        }
        // With five pages, a limit of 5 keeps every page alive, so no page is destroyed when the
        // user jumps between tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new OrderTabAdapter(this));
        pagerIndicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
        AppUtils.bind(pagerIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.order_search_btn) {
            search();
        }
    }

    /**
     * Lists already shown reload with the new keyword; the current tab shows its lists.
     */
    public void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入订单号或商品名称");
            return;
        }
        // This is set before the refresh event is posted, so lists that reload on that event
        // already see the new keyword.
        AllPlatformOrderActivity.currentFilter = keyword;
        isReady = true;
        EventBus.getDefault().post(new OrderRefresh());
        OrderPagerFragment[] pages = {fragmentAll, fragmentSecond, fragmentThird, fragmentFourth, fragmentFifth};
        // For example, with currentTab at 2 the 京东 page refreshes, even if it has never shown its
        // lists before.
        pages[currentTab].refresh();
    }
}
