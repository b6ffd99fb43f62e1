package com.dorrivik.ymsh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The big accumulated-profit figure on the income screen; it shows the amount it is given.
 */
public class RiseNumberTextView extends TextView {

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
