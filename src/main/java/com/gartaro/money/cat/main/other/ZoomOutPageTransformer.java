package com.gartaro.money.cat.main.other;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Scale falls linearly from 1.0 at the centre to 0.85 at distance 1 and holds 0.85 beyond.
        // For example, position 0.5 gives 0.85 + 0.15 * 0.5 = 0.925.
        if (position <= 1) {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = 0.85f + (1 - 0.85f) * (1 - Math.min(Math.abs(position), 1));
            view.setScaleX(scaleFactor);
            if (position > 0) {
                // A page right of centre is nudged left by about 2px, and one left of centre is
                // nudged right.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);

        } else {                // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
        }
    }
}
