package com.gartaro.money.cat.main.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Device and app facts, and the app's stored flags. A flag method called with false reads the flag;
 * called with true it marks it (the flag leaves its starting value) and returns the new value.
 */
public class SystemUtils {

    private static final String PREFS = "sdw.system";

    private static boolean flag(Context context, String key, boolean startValue, boolean mark) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (mark) {
            sp.edit().putBoolean(key, !startValue).apply();
            return !startValue;
        }
        return sp.getBoolean(key, startValue);
    }

    /**
     * True until the user agrees to the user agreement and privacy policy, which is also what makes
     * a launch the first one.
     */
    public static boolean firstLaunchFlag(Context context, boolean agreed) {
        return flag(context, "key_first_launch", true, agreed);
    }

    /** True once the app was found running as a second copy or in a virtual app. */
    public static boolean isSecondAppRunning(Context context, boolean found) {
        return flag(context, "key_second_app", false, found);
    }

    /** True until the runtime permissions were asked for once. */
    public static boolean permissionFlag(Context context, boolean asked) {
        return flag(context, "key_permission_ask", true, asked);
    }

    /** True the first time only: the life-service notice is shown once. */
    public static boolean shouldShowLifeServiceTip(Context context) {
        boolean show = flag(context, "key_life_service_tip", true, false);
        if (show) {
            flag(context, "key_life_service_tip", true, true);
        }
        return show;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The device's IMEI, "" when it can't be read. */
    public static String getImei(Context context) {
        String imei = DeviceIdUtil.getImei(context);
        return imei == null ? "" : imei;
    }

    /** The device's Android ID, "" when it can't be read. */
    public static String getAndroidId(Context context) {
        String androidId = DeviceIdUtil.getAndroidId(context);
        return androidId == null ? "" : androidId;
    }

    public static String getPhoneOSVERSION() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether this app's process is the one the user sees. */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
