/*
 * Keeps the order search screen in step with its ViewPager. Scroll progress is forwarded to the
 * tab indicator's navigator. On selection, the page index becomes the activity's currentTab, and
 * once isReady is set, the matching fragment refreshes: 0 refreshes fragmentAll, then
 * fragmentSecond through fragmentFifth for 1 to 4.
 */
package app.ui.callback;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;

import com.dorrivik.ymsh.ui.activity.OrderSearchActivity;

public class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final OrderSearchActivity activity;

    public OrderPageChangeListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Scroll offsets are forwarded only when the field mNavigator is set.
        if (activity.pagerIndicator.mNavigator != null) {
            activity.pagerIndicator.mNavigator.onPageScrolled(i, v, i1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onPageSelected(int i) {
        // currentTab is updated even before isReady, but fragments refresh only after it. An index
        // above 4 only updates currentTab.
        activity.currentTab = i;
        if (activity.isReady) {
            if (i == 0) {
                activity.fragmentAll.refresh();
            }
            if (i == 1) {
                activity.fragmentSecond.refresh();
            }
            if (i == 2) {
                activity.fragmentThird.refresh();
            }
            if (i == 3) {
                activity.fragmentFourth.refresh();
            }
            if (i == 4) {
                activity.fragmentFifth.refresh();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
