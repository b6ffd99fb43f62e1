// Stand-in for the AnyThink (TopOn) ads SDK's splash ad. A load reports loaded; a show puts an
// empty view of the requested size into the container, reports show, then takes it away and
// reports dismiss. Each callback is posted to the main thread, in that order.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashExListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.listener = listener;
    }

    /** "key_width" / "key_height" size the ad view. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, final ViewGroup container) {
        ready = false;
        final View adView = new View(activity);
        container.addView(adView, new ViewGroup.LayoutParams(size("key_width"), size("key_height")));
        final ATAdInfo adInfo = new ATAdInfo(0);
        handler.post(() -> listener.onAdShow(adInfo));
        handler.post(() -> {
            container.removeView(adView);
            listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
        });
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    private int size(String key) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
