// Stand-in for the AnyThink (TopOn) ads SDK's interstitial. A load reports loaded; a show covers
// the activity with an empty view, reports show, then takes the view away and reports close.
// Each callback is posted to the main thread, in that order.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ready = false;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View adView = new View(activity);
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ATAdInfo adInfo = new ATAdInfo(0);
        handler.post(() -> listener.onInterstitialAdShow(adInfo));
        handler.post(() -> {
            content.removeView(adView);
            listener.onInterstitialAdClose(adInfo);
        });
    }
}
