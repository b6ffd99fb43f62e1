package app.widget.banner;

import android.support.v4.view.ViewPager;

import com.dorrivik.ymsh.views.ConvenientBannerImage;

/**
 * The banner's page listener: keeps its dots on the shown page and hands each event on to
 * onPageChangeListener with the page's index in the data.
 */
public class BannerPageConfig implements ViewPager.OnPageChangeListener {
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public final ConvenientBannerImage banner;

    public BannerPageConfig(ConvenientBannerImage banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(banner.realPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        banner.selectPoint(banner.realPosition(position));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(banner.realPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
