// Stand-in for the "mdad" task-wall SDK's entry point (the code calls it by this name). Start-up
// reports success. The task lists are the vendor's own pages, which are not had here: opening one
// shows nothing.
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    private static a_2 instance;

    /** The SDK instance. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Starts the SDK for the app id and user; reports to listener. */
    public void a(Context context, String appId, String userId, String extra, String deviceId, f_2 listener) {
        listener.onSuccess("ok");
    }

    /** Opens the common task list. */
    public void a(Activity activity) {
    }

    /** Opens the task list of the given kind. */
    public void a(Activity activity, int kind) {
    }
}
