/*
 * Wraps android.util.Log so a message prints only when both the master switch and that level's
 * switch are on. Every switch starts from FeatureFlags.enabled, so with that flag off nothing
 * prints. A null message is logged as the text "null" instead of being passed to Log.
 */
package com.gartaro.money.cat.main.utils;

import android.util.Log;

import com.gartaro.money.cat.FeatureFlags;

public class AppLog {

    /**
     * Read once when the class loads; each level switch below copies it, and nothing in this class
     * changes them afterwards.
     */
    public static final boolean DEBUG = FeatureFlags.enabled;

    private static boolean enabled = DEBUG;
    private static boolean infoEnabled = DEBUG;
    private static boolean debugEnabled = DEBUG;
    private static boolean verboseEnabled = DEBUG;
    private static boolean errorEnabled = DEBUG;
    private static long lastTime = 0;

    public static void info(String source, String message) {
        if (message == null) {
            message = "null";
        }
        if (enabled && infoEnabled) {
            Log.i(source, message);
        }
    }

    public static void debug(String source, String message) {
        if (message == null) {
            message = "null";
        }
        if (enabled && debugEnabled) {
            Log.d(source, message);
        }
    }

    public static void error(String source, String message) {
        if(message==null){
            message = "null";
        }
        if (enabled && errorEnabled) {
            Log.e(source, message);
        }
    }

    public static void infoWithPrefix(String source, String message, String prefixInfo) {
        if(message==null){
            message = "null";
        }
        if (enabled && infoEnabled) {
            // The prefix and a space go in front only when the message will be printed, e.g.
            // prefix "[net]" and message "ok" give "[net] ok"; a null prefix shows as "null".
            message = prefixInfo + " " + message;
            Log.i(source, message);
        }
    }

    // 追加日志前缀
    public static void debugWithPrefix(String source, String message, String prefixInfo) {
        if(message==null){
            message = "null";
        }
        if (enabled && debugEnabled) {
            message = prefixInfo + " " + message;
            Log.d(source, message);
        }
    }
}
