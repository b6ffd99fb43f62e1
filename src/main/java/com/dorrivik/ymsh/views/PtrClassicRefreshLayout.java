package com.dorrivik.ymsh.views;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The brand list's pull-to-refresh layout; without a head it does not refresh.
 */
public class PtrClassicRefreshLayout extends PtrFrameLayout {

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasHead(boolean hasHead) {
        setEnabled(hasHead);
    }
}
