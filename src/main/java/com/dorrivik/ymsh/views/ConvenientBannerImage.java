package com.dorrivik.ymsh.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivik.ymsh.R;

import java.util.ArrayList;
import java.util.List;

import app.widget.banner.BannerAdapterFactory;
import app.widget.banner.BannerPageConfig;
import app.widget.banner.Holder;

/**
 * Pages over a ViewPager with a row of dots at the bottom. setPages makes one page per data item
 * through the factory's holders; while looping (the default, with more than one item) the pager
 * counts many rounds of the data and starts in the middle one, so the pages go round both ways.
 */
public class ConvenientBannerImage extends FrameLayout {
    public static final int ROUNDS = 100;

    public ViewPager viewPager;
    public LinearLayout pointView;
    public BannerPageConfig pageConfig;
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public boolean canLoop = true;
    public BannerAdapterFactory factory;
    public List<?> pages = new ArrayList<>();

    public ConvenientBannerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointView = new LinearLayout(context);
        addView(pointView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setPages(BannerAdapterFactory factory, List<?> pages) {
        this.factory = factory;
        this.pages = pages;
        pointView.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(8, 0, 8, 0);
            pointView.addView(point);
        }
        pageConfig = new BannerPageConfig(this);
        pageConfig.onPageChangeListener = onPageChangeListener;
        viewPager.setOnPageChangeListener(pageConfig);
        viewPager.setAdapter(new PageAdapter());
        setcurrentitem(0);
    }

    public void setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Switches looping on or off and stays on the same data item.
     */
    public void setCanLoop(boolean canLoop) {
        int current = realPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        viewPager.getAdapter().notifyDataSetChanged();
        setcurrentitem(current);
    }

    /**
     * Shows the page of the data item at position (in the middle round while looping).
     */
    public void setcurrentitem(int position) {
        viewPager.setCurrentItem(looping() ? ROUNDS / 2 * pages.size() + position : position, false);
        selectPoint(position);
    }

    public boolean looping() {
        return canLoop && pages.size() > 1;
    }

    /**
     * The index in the data of the pager's page.
     */
    public int realPosition(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    public void selectPoint(int position) {
        for (int i = 0; i < pointView.getChildCount(); i++) {
            ((ImageView) pointView.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.ymsh_2022_point_focus : R.drawable.ymsh_2022_point_unfocus);
        }
    }

    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? pages.size() * ROUNDS : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder holder = (Holder) factory.createHolder();
            View view = holder.createView(getContext());
            int index = realPosition(position);
            holder.updateUI(getContext(), index, pages.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is made again when the count changes (looping switched).
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
