/*
 * Supplies the period tabs on the income statement screen: one scaling title per entry of the
 * activity's timeOptions, plus a fixed-width underline in the app's main colour. Unlike the other
 * tab adapters here, a tap only pages viewPager to the tapped index. It writes no currentTab and
 * refreshes nothing.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.IncomeStatementActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IncomeTabAdapter extends CommonNavigatorAdapter {
    public final IncomeStatementActivity activity;

    public IncomeTabAdapter(IncomeStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count is timeOptions.length, and getTitleView reads the title at the same index,
        // so the array must be populated before the strip asks for tabs.
        return activity.timeOptions.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTabView titleView = new ScaleTabView(context);
        titleView.setText(activity.timeOptions[index]);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#FC2628"));
        titleView.setTextSize(16);
        titleView.setMinScale(0.95f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line width is the dp_29 dimension in pixels, and the height is dp_3 truncated to an
        // int. The corner radius of 5 is raw pixels, and the colour is read through the activity's
        // resources.
        indicator.setLineWidth(AppLinkUtil.getDimenPx(context, R.dimen.dp_29));
        indicator.setLineHeight((int) context.getResources().getDimension(R.dimen.dp_3));
        indicator.setRoundRadius(5);
        indicator.setColors(activity.getResources().getColor(R.color.ymsh_2021_mainColor));
        return indicator;
    }
}
