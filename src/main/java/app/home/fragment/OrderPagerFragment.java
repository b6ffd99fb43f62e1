/*
 * Hosts one platform's five order tabs, each an OrderListFragment for one status, in a ViewPager
 * with a MagicIndicator title bar. loadTabs builds the tabs once, either from onCreateView when
 * loadOnCreate is set or later through ensureLoaded or refresh. Those later calls need the view,
 * because loadTabs uses viewPager and magicIndicator. hideContent hides the pager until loadTabs
 * runs and puts every tab in search mode. Only the first tab loads when it is created; the others
 * load on their first selection, by title click or by swipe, through lazyInit.
 */
package app.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;

import com.dorrivik.ymsh.R;

import app.util.AppUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

@SuppressLint("ValidFragment")
public class OrderPagerFragment extends PresenterFragment implements View.OnClickListener, PlaceholderView {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * The order matches the status index given to each tab (0 to 4), and getCount returns its
     * length, which gives 5 titles.
     */
    public String[] tabTitles = {"全部", "已付款", "已收货", "已结算", "已失效"};
    /**
     * Set at the start of loadTabs so that ensureLoaded builds the tabs only once.
     */
    public boolean loaded = false;
    public OrderListFragment allFragment;
    public OrderListFragment paidFragment;
    public OrderListFragment receivedFragment;
    public OrderListFragment settledFragment;
    public OrderListFragment invalidFragment;
    public String platform = "";
    public boolean hideContent = false;
    public boolean loadOnCreate = false;

    @SuppressLint("ValidFragment")
    public OrderPagerFragment(String platform) {
        this.platform = platform;
    }

    public void ensureLoaded() {
        if (!loaded) {
            loadTabs();
        }
    }

    /**
     * Order search: shows this platform's lists for the keyword in
     * AllPlatformOrderActivity.currentFilter, building them on the first call. Lists already
     * built reload on the OrderRefresh that each new search posts.
     */
    public void refresh() {
        ensureLoaded();
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    public final void loadTabs() {
        loaded = true;
        // Undoes the hiding done in onCreateView when hideContent is set.
        viewPager.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager = getChildFragmentManager();
        ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
        allFragment = OrderListFragment.newInstance(platform, 0);
        paidFragment = OrderListFragment.newInstance(platform, 1);
        receivedFragment = OrderListFragment.newInstance(platform, 2);
        settledFragment = OrderListFragment.newInstance(platform, 3);
        invalidFragment = OrderListFragment.newInstance(platform, 4);
        fragmentlist.add(allFragment);
        fragmentlist.add(paidFragment);
        fragmentlist.add(receivedFragment);
        fragmentlist.add(settledFragment);
        fragmentlist.add(invalidFragment);
        // Must be set before the tabs build their views, because OrderListFragment reads
        // searchMode while setting up its empty view and its requests.
        if (hideContent) {
            allFragment.searchMode = true;
            paidFragment.searchMode = true;
            receivedFragment.searchMode = true;
            settledFragment.searchMode = true;
            invalidFragment.searchMode = true;
        }
        // Only the first tab loads in its own onCreateView; the other four wait for lazyInit.
        allFragment.loadOnCreate = true;
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager, fragmentlist);
        // A limit of 5 on each side keeps all five pages alive, so a tab's list and its setup
        // survive swiping away from it.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);

        //同步indicator
        FragmentActivity reqFragmentActivity = requireActivity();
        CommonNavigator commonNavigator = new CommonNavigator(reqFragmentActivity);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.ymsh_2022_recommend_sort);
                final TextView titleText = pagerTitleView.findViewById(R.id.limit_magic_name);
                final LinearLayout contentLayout = pagerTitleView.findViewById(R.id.limit_magic_content_layout);
                titleText.setText(tabTitles[index]);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        contentLayout.setBackgroundResource(R.drawable.ymsh_2021_red_rec5);
                        titleText.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        contentLayout.setBackgroundResource(0);
                        titleText.setTextColor(Color.parseColor("#666666"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onPageSelected also calls lazyInit on the same tab after a click changes
                        // the page. The initialized check in lazyInit makes whichever call comes
                        // second do nothing. For example, clicking tab 2 from tab 0 sets up
                        // receivedFragment once.
                        viewPager.setCurrentItem(index);
                        if(index ==0 ){
                            allFragment.lazyInit();
                        }
                        if(index ==1 ){
                            paidFragment.lazyInit();
                        }
                        if(index ==2 ){
                            receivedFragment.lazyInit();
                        }
                        if(index ==3 ){
                            settledFragment.lazyInit();
                        }
                        if(index ==4 ){
                            invalidFragment.lazyInit();
                        }
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The navigator is read from the indicator's field and checked for null, because
                // it is set only later in loadTabs.
                IPagerNavigator navigator = magicIndicator.mNavigator;
                if (navigator != null) {
                    navigator.onPageScrolled(i, v, i1);
                }
            }
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    allFragment.lazyInit();
                }
                if (i == 1) {
                    paidFragment.lazyInit();
                }
                if (i == 2) {
                    receivedFragment.lazyInit();
                }
                if (i == 3) {
                    settledFragment.lazyInit();
                }
                if (i == 4) {
                    invalidFragment.lazyInit();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        AppUtils.bind(magicIndicator, viewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_order_my, null);
        viewPager = rootView.findViewById(R.id.fragment_order_my_content);
        magicIndicator = rootView.findViewById(R.id.fragment_order_my_magic);
        // Hidden until loadTabs makes them visible again.
        if (hideContent) {
            viewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        }
        if (loadOnCreate) {
            loadTabs();
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {

    }
}
