/*
 * Builds the order search tab strip from the activity's tabTitles with a red selected colour and
 * underline. A tap stores the index as currentTab and pages viewPager to it. If isReady is set, it
 * also refreshes that tab's fragment directly, using the same index-to-fragment mapping as the
 * page listener: 0 to fragmentAll, up to 4 to fragmentFifth.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.OrderSearchActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OrderTabAdapter extends CommonNavigatorAdapter {
    public final OrderSearchActivity activity;

    public OrderTabAdapter(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows tabTitles.length, the same array titles are read from, so it must be
        // set before the navigator is built.
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTabView titleView = new ScaleTabView(context);
        titleView.setText(activity.tabTitles[index]);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#F10606"));
        titleView.setTextSize(14);
        titleView.setMinScale(0.95f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.currentTab = index;
                // The pager moves first and the refresh follows. Before isReady, a tap only
                // switches the page.
                activity.viewPager.setCurrentItem(activity.currentTab);
                if (activity.isReady) {
                    // Only indexes 0 to 4 map to a fragment, so a title past index 4 pages the
                    // pager without refreshing anything.
                    if (index == 0) {
                        activity.fragmentAll.refresh();
                    }
                    if (index == 1) {
                        activity.fragmentSecond.refresh();
                    }
                    if (index == 2) {
                        activity.fragmentThird.refresh();
                    }
                    if (index == 3) {
                        activity.fragmentFourth.refresh();
                    }

                    if (index == 4) {
                        activity.fragmentFifth.refresh();
                    }
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The underline is exactly the dp_30 width and dp_3 high, truncated to whole pixels, with
        // a 3-pixel corner radius.
        indicator.setLineWidth(AppLinkUtil.getDimenPx(context, R.dimen.dp_30));
        indicator.setLineHeight((int) context.getResources().getDimension(R.dimen.dp_3));
        indicator.setRoundRadius(3);
        indicator.setColors(Color.parseColor("#F10606"));
        return indicator;
    }
}
