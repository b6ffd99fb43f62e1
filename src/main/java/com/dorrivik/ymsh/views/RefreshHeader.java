package com.dorrivik.ymsh.views;

import android.content.Context;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The pull-to-refresh header of the mall's lists (BaseFragment.refreshHeader): the classic header
 * whose texts take the list's colour.
 */
public class RefreshHeader extends PtrClassicDefaultHeader {

    public RefreshHeader(Context context) {
        super(context);
    }

    public void setTextColor(int color) {
        ((TextView) findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title)).setTextColor(color);
        ((TextView) findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_last_update)).setTextColor(color);
    }
}
