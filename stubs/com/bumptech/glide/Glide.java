// Stand-in for Glide: the entry point. Glide.with(context).load(url or resource).into(view).
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
