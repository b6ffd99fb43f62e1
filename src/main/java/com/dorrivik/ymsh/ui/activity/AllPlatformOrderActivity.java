/*
 * Shows the user's orders in five swipeable pages under a tab strip drawn by a MagicIndicator
 * CommonNavigator. Each page is an OrderPagerFragment built with its own filter code. initTabs
 * builds the pages, tab titles and page listener; onCreate calls it after clearing the shared date
 * range, and the menu's refresh item clears the range again and calls it to rebuild everything.
 * The static startTime and endTime are shared with CalendarActivity, which fills them when the
 * user confirms a range and then posts OrderSelectTime. Apart from the first page, pages load when
 * their tab is clicked or their page is selected, through ensureLoaded.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.BaseAuthActivity;
import app.home.fragment.OrderPagerFragment;
import app.startup.AppLinkUtil;
import app.widget.ActionSheetDialog;
import app.widget.ScaleTabView;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllPlatformOrderActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Tab titles in display order. getCount returns this length, so it must stay equal to the five
     * pages added in initTabs.
     */
    public String[] platformNames = {"全部", "淘宝", "京东", "拼多多", "权益"};
    /**
     * Static so CalendarActivity can write the chosen range without a reference to this activity.
     * They start empty and are reset to empty on create and on menu refresh. startTime and endTime
     * are also passed to CalendarActivity as extras when it opens.
     */
    public static String startTime = "", endTime = "", currentFilter = "";
    /**
     * Kept in a field because the menu item listeners built in onClick cancel the dialog through
     * it, after build() has assigned it.
     */
    public ActionSheetDialog menuDialog;

    /**
     * One page per tab, each built with the filter code its name ends in; orderListAll gets an
     * empty code. A non-null orderListAll is also how initTabs tells a rebuild from the first
     * build.
     */
    public OrderPagerFragment orderListAll;
    public OrderPagerFragment orderList0;
    public OrderPagerFragment orderList1;
    public OrderPagerFragment orderList2;
    public OrderPagerFragment orderList8;

    /**
     * Finishes this screen when the string "main" is delivered on the main thread; the menu item
     * that posts "main" reaches this method too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        //EventBus 接受消息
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

        setContentView(R.layout.ymsh_2021_fragment_order_my_all_platform);

        viewPager = findViewById(R.id.fragment_order_my_content);
        magicIndicator = findViewById(R.id.fragment_order_my_magic);

        findViewById(R.id.fragment_one_search).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right_layout).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        View status_bar = findViewById(R.id.bar);
        // Below Lollipop the status bar spacer is hidden. When AppConfig.statusBarHeight is
        // positive, the spacer's height is set to it, and the cast requires its parent to be a
        // LinearLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            status_bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            linearParams.height = AppConfig.statusBarHeight;
            status_bar.setLayoutParams(linearParams);
        }

        // The range and filter are static and outlive any one instance, so values left by an
        // earlier visit are cleared before the pages are built.
        startTime = "";
        endTime = "";
        currentFilter = "";
        initTabs();
    }

    /**
     * Builds, or on a repeat call rebuilds, the five pages, their tab titles and the page
     * listener. Later calls first tear down the pages from the previous call.
     */
    public final void initTabs() {
        FragmentManager fm = getSupportFragmentManager();
        if (orderListAll != null) {
            // A rebuild drops the old pages and page listeners first; the pager would otherwise take
            // the pages up again by their tags and leave the new ones unattached.
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            // commitNow removes the old fragments at once, before the new adapter adds their
            // replacements. It relies on all five having been created together by the previous
            // call.
            fm.beginTransaction().remove(orderListAll).remove(orderList0).remove(orderList2).remove(orderList1)
                    .remove(orderList8).commitNow();
        }
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Page order is All, 0, 2, 1, 8, not numeric order. platformNames, the tab click handler
        // and onPageSelected all map positions 0 to 4 in this same order, so changing one means
        // changing all of them.
        orderListAll = new OrderPagerFragment("");
        orderList0 = new OrderPagerFragment("0");
        orderList2 = new OrderPagerFragment("2");
        orderList1 = new OrderPagerFragment("1");
        orderList8 = new OrderPagerFragment("8");

        fragmentList.add(orderListAll);
        fragmentList.add(orderList0);
        fragmentList.add(orderList2);
        fragmentList.add(orderList1);
        fragmentList.add(orderList8);

        // Only the first page loads as soon as it is created; the other four wait for ensureLoaded
        // from a tab click or page selection.
        orderListAll.loadOnCreate = true;

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fm, fragmentList);
        // A limit of 5 covers the other four pages from any position, so the pager never treats a
        // page as out of range.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return platformNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTabView titleView = new ScaleTabView(context);
                titleView.setText(platformNames[position]);
                // Idle titles are #333333 and the selected one is #F10606, the same red as the
                // indicator line below.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#F10606"));
                titleView.setTextSize(14);
                titleView.setMinScale(0.95f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setCurrentItem fires onPageSelected only when the page actually changes.
                        // The explicit ensureLoaded calls below therefore also cover a tap on the
                        // tab already shown, and on a real change the page is asked to load twice.
                        viewPager.setCurrentItem(position);
                        if (position == 0) {
                            orderListAll.ensureLoaded();
                        }
                        if (position == 1) {
                            orderList0.ensureLoaded();
                        }
                        if (position == 2) {
                            orderList2.ensureLoaded();
                        }
                        if (position == 3) {
                            orderList1.ensureLoaded();
                        }
                        if (position == 4) {
                            orderList8.ensureLoaded();
                        }

                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed dp_30 width set next rather than at the
                // title's width. The height is dp_3, truncated to whole pixels by the int cast.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppLinkUtil.getDimenPx(context, R.dimen.dp_30));
                indicator.setLineHeight((int) context.getResources().getDimension(R.dimen.dp_3));
                indicator.setRoundRadius(3);
                indicator.setColors(Color.parseColor("#F10606"));
                return indicator;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Scroll offsets are forwarded by hand to the navigator held in the indicator's
                // mNavigator, so the line follows the finger. The null check covers the time
                // before setNavigator runs below.
                IPagerNavigator commonNavigator = magicIndicator.mNavigator;
                if (commonNavigator != null) {
                    commonNavigator.onPageScrolled(i, v, i1);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onPageSelected(int i) {
                // Loads whichever page became current, using the same position-to-fragment order
                // as fragmentList.
                if (i == 0) {
                    orderListAll.ensureLoaded();
                }
                if (i == 1) {
                    orderList0.ensureLoaded();
                }
                if (i == 2) {
                    orderList2.ensureLoaded();
                }
                if (i == 3) {
                    orderList1.ensureLoaded();
                }
                if (i == 4) {
                    orderList8.ensureLoaded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The navigator is attached only after its adapter is set; AppUtils.bind then ties the
        // indicator to the pager.
        magicIndicator.setNavigator(commonNavigator);
        AppUtils.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();
        // The filter is cleared every time the screen comes back to the foreground, including
        // after CalendarActivity closes, while the date range is left as set.
        currentFilter = "";
    }

    @Override
    public void onClick(View v) {
        // Header buttons are told apart by view id; clicks on any other view fall through all
        // branches and do nothing.
        if (v.getId() == R.id.fragment_one_search) {
            startActivity(new Intent(this, OrderSearchActivity.class));
        } else if (v.getId() == R.id.right_layout) {
            // Opens the range picker with the current range as extras under request code 1.
            // CalendarActivity hands its choice back through the static fields and an
            // OrderSelectTime event, not through a result.
            startActivityForResult(new Intent(this, CalendarActivity.class)
                    .putExtra("startTime", startTime)
                    .putExtra("endTime", endTime), 1);
        } else if (v.getId() == R.id.back) {
            finish();
        }
        else if (v.getId() == R.id.sel_layout) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // Refresh clears the range and filter before initTabs, so the rebuilt pages
                    // start with no range.
                    startTime = "";
                    endTime = "";
                    currentFilter = "";
                    initTabs();
                    menuDialog.cancel();
                }
            });
            builder.addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This activity's event method finishes on "main", as do those of the calendar
                    // and collection screens.
                    EventBus.getDefault().post("main");
                    menuDialog.cancel();
                }
            });
            builder.addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button at the end of onClick posts this same message without
                    // opening the menu.
                    EventBus.getDefault().post("disable_finish");
                    menuDialog.cancel();
                }
            });
            builder.cancelable = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.cancel();
                }
            };
            // The dialog must be built and stored before show(), since every listener above
            // cancels it through menuDialog.
            menuDialog = builder.build();
            menuDialog.show();
        }
        else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }
}
