// Stand-in for the JD Kepler SDK's entry point. Start-up reports success. The JD app is never
// installed here, so opening a page reports status 3 ("app not installed"), on which the code
// opens the page's web version instead.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.a.d_2;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    /** Status reported to OpenAppAction when the JD app is not installed. */
    public static final int NOT_INSTALLED = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    /** Starts the SDK with the app key, secret and device id; reports to the init listener. */
    public static void asyncInitSdk(Application application, String appKey, String keySecret, String deviceId,
                                    d_2 deviceIdSource, AsyncInitListener initListener) {
        initListener.onSuccess();
    }

    /** The web-page service. */
    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** Opens url in the JD app; reports the outcome to action. */
    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
        action.onStatus(NOT_INSTALLED, url);
        return new KelperTask();
    }
}
