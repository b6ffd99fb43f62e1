// Stand-in for ShareSDK: its start-up (the stand-in has nothing to set up).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context, String appKey) {
    }
}
