/*
 * A ViewPager whose swiping can be switched off. While scrollable is false, which is the default,
 * it never intercepts touches from its children and reports touches it receives as not consumed,
 * so drags do not turn pages. setScrollable(true) hands both methods back to ViewPager's normal
 * paging.
 */
package com.gartaro.money.cat.main.other;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * @description: 禁止滑动
 */

public class UnScrollViewPager extends ViewPager {
    private Context context;

    // true:允许滚动; false:禁止滚动，默认为false
    private boolean scrollable = false;

    public UnScrollViewPager(Context ctx) {
        super(ctx);
        this.context = ctx;
        new Scroller(context);
    }

    public UnScrollViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void setScrollable(boolean able) {
        this.scrollable = able;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollable) {
            return super.onTouchEvent(ev);
        } else {
            // ViewPager still sees the event, but returning false leaves the touch unconsumed.
            super.onTouchEvent(ev);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
