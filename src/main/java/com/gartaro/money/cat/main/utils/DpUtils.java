package com.gartaro.money.cat.main.utils;

import android.content.Context;

public class DpUtils {

    /** Rounded to the nearest pixel, e.g. 60 dp at density 3 gives 180. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
