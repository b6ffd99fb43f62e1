// Stand-in for the AnyThink (TopOn) ads SDK's reward video. A load reports loaded; a show covers
// the activity with an empty view, reports play start, play end and the reward, then takes the
// view away and reports closed. Each callback is posted to the main thread, in that order.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** "user_id" / "user_custom_data" for the reward; the stand-in has no server to send them to. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View adView = new View(activity);
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ATAdInfo adInfo = new ATAdInfo(0);
        final ATRewardVideoListener listener = this.listener;
        if (listener != null) { // a show without a listener (SdwMainActivity) reports to no one
            handler.post(() -> listener.onRewardedVideoAdPlayStart(adInfo));
            handler.post(() -> listener.onRewardedVideoAdPlayEnd(adInfo));
            handler.post(() -> listener.onReward(adInfo));
        }
        handler.post(() -> {
            content.removeView(adView);
            if (listener != null) {
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
