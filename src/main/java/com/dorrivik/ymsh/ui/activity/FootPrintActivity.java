/*
 * Builds the footprint screen from a ViewPager whose pages are plain placeholder text views and a
 * MagicIndicator tab bar bound to it, then handles the edit and finish buttons. The presenter is a
 * placeholder and no data is loaded; the edit state lives only in the two mode fields, and
 * currentTab chooses which one a tap sets.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.ymsh.R;

import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.ui.callback.FootPrintTabAdapter;
import app.util.AppUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Footprint screen: one tab and page per platformNames entry (tab 0 is all platforms). 编辑 and
 * 完成 switch the edit mode of the shown tab: allTabEditMode for tab 0, otherTabEditMode for the
 * others. Nothing records footprints, so every page shows that there are none.
 */
public class FootPrintActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    /**
     * The array length sets the pager's page count, so adding a name adds a page.
     */
    public String[] platformNames = {"全部", "淘宝", "京东", "拼多多"};
    public int currentTab = 0;
    // 编辑状态：1 编辑中，0 未编辑
    public int allTabEditMode = 0;
    public int otherTabEditMode = 0;
    public View editDelLayout;
    public View editFinishText;
    public ViewPager contentPager;

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_rest_activity_footprint);
        editDelLayout = findViewById(R.id.edit_del_layout);
        editFinishText = findViewById(R.id.edit_del_finish);
        contentPager = findViewById(R.id.fragment_footprint_content);
        editDelLayout.setOnClickListener(this);
        editFinishText.setOnClickListener(this);

        // Each page is a new centred TextView added in instantiateItem and removed in destroyItem;
        // because the returned object is the view itself, isViewFromObject compares the two
        // directly.
        contentPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return platformNames.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView emptyView = new TextView(container.getContext());
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText("暂无足迹");
                container.addView(emptyView);
                return emptyView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        MagicIndicator tabIndicator = findViewById(R.id.fragment_footprint_magic);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the bar's width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new FootPrintTabAdapter(this));
        tabIndicator.setNavigator(navigator);
        // The binding comes after both the pager and the navigator have their adapters.
        AppUtils.bind(tabIndicator, contentPager);
    }

    @Override
    public void onClick(View v) {
        // 编辑 and 完成 swap, so only one of them shows at a time.
        int mode = v.getId() == R.id.edit_del_layout ? 1 : 0;
        // Tapping 编辑 gives mode 1, which hides 编辑 and shows 完成; tapping 完成 gives mode 0 and the
        // reverse. For example, 编辑 on tab 0 sets allTabEditMode to 1.
        editDelLayout.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        editFinishText.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // Tab 0 keeps its own mode, and every other tab shares otherTabEditMode.
        if (currentTab == 0) {
            allTabEditMode = mode;
        } else {
            otherTabEditMode = mode;
        }
    }
}
