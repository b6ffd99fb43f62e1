/*
 * Builds a fixed three-tab strip for the home search screen, with hard-coded titles and a red
 * fixed-width underline. A tap records the index as the activity's currentTab and drives
 * tabIndicator itself through onPageSelected and then onPageScrolled with zero offset. This click
 * path pages no pager, so the indicator changes only through these calls.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.HomeSearchActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeSearchTabAdapter extends CommonNavigatorAdapter {
    public final HomeSearchActivity activity;

    public HomeSearchTabAdapter(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTabView titleView = new ScaleTabView(context);
        String title = "";
        // An index past 2 would get an empty title, but getCount() reports 3 tabs, so only 0 to 2 are
        // built.
        if (index == 0) title = "淘宝";
        else if (index == 1) title = "京东";
        else if (index == 2) title = "拼多多";
        titleView.setText(title);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#FF353B"));
        // The unit is given explicitly as scaled pixels, so the size follows the user's font-size
        // setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setMinScale(0.9f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.currentTab = index;
                // onPageSelected updates which title is selected, and onPageScrolled with a zero
                // offset and zero pixels places the underline squarely under the tapped tab. Both
                // are needed because nothing else feeds the indicator these events here.
                activity.tabIndicator.onPageSelected(activity.currentTab);
                activity.tabIndicator.onPageScrolled(index, 0, 0);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(5);
        // Width and height are resolved against the activity rather than the passed context. The
        // corner radius of 5 is in raw pixels, not a dimension resource.
        indicator.setLineWidth(AppLinkUtil.getDimenPx(activity, R.dimen.dp_20));
        indicator.setLineHeight(AppLinkUtil.getDimenPx(activity, R.dimen.dp_3));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.ymsh_2021_color_FF0134));
        return indicator;
    }

    @Override
    public int getCount() {
        // This count has to match the three titles assigned in getTitleView.
        return 3;
    }
}
