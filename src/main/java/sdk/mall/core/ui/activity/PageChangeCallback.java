/*
 * Forwards the pager's selected page index to the details activity's selectTab, so swiping and the
 * highlighted tab stay in step; scroll progress and scroll state changes are ignored.
 */
package sdk.mall.core.ui.activity;

import android.support.v4.view.ViewPager;

import com.dorrivik.ymsh.ui.activity.MyDetailActivity;

/**
 * Highlights the details screen's tab of the page swiped to.
 */
public class PageChangeCallback implements ViewPager.OnPageChangeListener {
    public final MyDetailActivity activity;

    public PageChangeCallback(MyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
