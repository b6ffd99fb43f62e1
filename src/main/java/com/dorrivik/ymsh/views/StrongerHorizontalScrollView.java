/*
 * A horizontal scroll view that forwards every change of scroll position, with the new and old
 * offsets, to one optional listener.
 */
package com.dorrivik.ymsh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that reports its scrolling to a listener.
 */
public class StrongerHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(StrongerHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedListener scrollViewListener;

    public StrongerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new listener replaces the previous one, and passing null stops the reporting.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first. Without a listener, the view behaves like a plain
        // HorizontalScrollView.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
