/*
 * Builds the tab titles and the underline for a MagicIndicator navigator from a title array, with
 * each title switching a ViewPager to its page. getCount tells the navigator how many titles to
 * ask for, so the titles and the pager's pages must match in number and order. The underline's red
 * matches the selected title colour.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tabs of the brand categories and flash-sale slots: one title per page, a tap shows its page.
 */
public class TitleTabAdapter extends CommonNavigatorAdapter {

    public final String[] titles;
    public final ViewPager viewPager;

    public TitleTabAdapter(String[] titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTabView view = new ScaleTabView(context);
        // index runs from 0 to getCount() minus 1, so it stays inside titles.
        view.setText(titles[index]);
        view.setNormalColor(Color.parseColor("#333333"));
        view.setSelectedColor(Color.parseColor("#EF2533"));
        view.setTextSize(15);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final, so each tab's listener keeps the page it was built for.
                viewPager.setCurrentItem(index);
            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the set width, 25dp, rather than at the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AppLinkUtil.getDimenPx(context, R.dimen.dp_25));
        indicator.setLineHeight(AppLinkUtil.getDimenPx(context, R.dimen.dp_2));
        indicator.setColors(Color.parseColor("#EF2533"));
        return indicator;
    }
}
