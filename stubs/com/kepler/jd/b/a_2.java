// Stand-in for the JD Kepler SDK's entry point (the code calls it by this name). Start-up reports
// success. The JD app is never installed here, so opening a page reports status 3 ("app not
// installed"), on which the code opens the page's web version instead.
package com.kepler.jd.b;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.a.b_2;
import com.kepler.jd.a.d_2;
import com.kepler.jd.a.e_2;

public class a_2 {

    /** Status reported to e_2 when the JD app is not installed. */
    public static final int NOT_INSTALLED = 3;

    private static final a_2 INSTANCE = new a_2();

    /** Starts the SDK with the app key, secret and device id; reports to the init listener. */
    public static void a(Application application, String appKey, String keySecret, String deviceId,
                         d_2 deviceIdSource, b_2 initListener) {
        initListener.a();
    }

    /** The web-page service. */
    public static a_2 c() {
        return INSTANCE;
    }

    /** Opens url in the JD app; reports the outcome to action. */
    public com.kepler.jd.sdk.a.a_2 a(Context context, String url, com.kepler.jd.sdk.a.b_2 parameter, e_2 action) {
        action.a(NOT_INSTALLED, url);
        return new com.kepler.jd.sdk.a.a_2();
    }
}
