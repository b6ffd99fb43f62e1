// Stand-in for the AnyThink (TopOn) ads SDK's banner: an empty view. A load reports loaded and
// then show, each posted to the main thread (the code sets the listener after calling loadAd).
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATAdInfo adInfo = new ATAdInfo(0);
        handler.post(() -> {
            if (listener != null) {
                listener.onBannerLoaded();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onBannerShow(adInfo);
            }
        });
    }

    /** Stops the banner: nothing more is reported. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
