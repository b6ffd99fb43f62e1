/*
 * Supplies the tab strip for the collection list screen: one scaling title per entry of the
 * activity's platformNames, plus a fixed-width rounded red underline. Tapping a title writes
 * currentTab on the activity and switches between the edit/delete layout and the finish text
 * according to that tab group's edit mode. Only then does it move contentPager to the same index.
 * All state lives in the activity's fields, which the adapter reads and writes.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.CollectionListActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CollectionTabAdapter extends CommonNavigatorAdapter {
    public final CollectionListActivity activity;

    public CollectionTabAdapter(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the array length, and getTitleView indexes the same array, so
        // platformNames must be filled before the navigator asks for tabs.
        return activity.platformNames.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTabView titleView = new ScaleTabView(context);
        titleView.setText(activity.platformNames[index]);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#F84B43"));
        titleView.setTextSize(18);
        titleView.setMinScale(1f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 has its own mode in allTabEditMode, while every other tab shares
                // otherTabEditMode. For example, tapping tab 2 while otherTabEditMode is 1 hides
                // editDelLayout and shows editFinishText.
                activity.currentTab = index;
                if (activity.currentTab == 0) {
                    // A mode of 1 shows the finish text in place of the edit/delete layout; any
                    // other value shows the layout and hides the text.
                    if (activity.allTabEditMode == 1) {
                        activity.editDelLayout.setVisibility(View.GONE);
                        activity.editFinishText.setVisibility(View.VISIBLE);
                    } else {
                        activity.editDelLayout.setVisibility(View.VISIBLE);
                        activity.editFinishText.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.otherTabEditMode == 1) {
                        activity.editDelLayout.setVisibility(View.GONE);
                        activity.editFinishText.setVisibility(View.VISIBLE);
                    } else {
                        activity.editDelLayout.setVisibility(View.VISIBLE);
                        activity.editFinishText.setVisibility(View.GONE);
                    }
                }

                // The pager moves last, so the controls already match the tapped tab when its page
                // appears.
                activity.contentPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The width comes from dp_20 through getDimenPx, while height, corner radius and y-offset
        // come from getDimension truncated to int. MODE_EXACTLY makes the line use this set width
        // instead of the title's width.
        indicator.setLineWidth(AppLinkUtil.getDimenPx(context, R.dimen.dp_20));
        indicator.setLineHeight((int) context.getResources().getDimension(R.dimen.dp_3));
        indicator.setRoundRadius((int) context.getResources().getDimension(R.dimen.dp_3));
        indicator.setYOffset((int) context.getResources().getDimension(R.dimen.dp_3));
        indicator.setColors(Color.parseColor("#F84B43"));
        return indicator;
    }
}
