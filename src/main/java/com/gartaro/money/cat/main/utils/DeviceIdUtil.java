package com.gartaro.money.cat.main.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashSet;

import org.json.JSONObject;

import com.gartaro.money.cat.main.user.UserPreferences;

/**
 * Collects phone identifiers from TelephonyManager, the Android ID setting and the stored OAID. It
 * returns them either as a numbered JSON summary or as the first non-empty one. The slot and IMEI
 * lookups use reflection, so they are resolved by name at run time. Every getter prints the stack
 * trace of any exception and returns an empty string instead. buildDeviceInfoJson and
 * getFirstDeviceId only combine these getters and catch their own exceptions.
 */
public class DeviceIdUtil {
    public static String getDeviceIdBySlot(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On an API level without getDeviceId(int) this throws NoSuchMethodException, which
            // the catch turns into "". A null returned by the invoked method is passed through as
            // null.
            Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getImeiBySlot(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * A SecurityException raised when READ_PHONE_STATE is not granted lands in the catch and gives
     * "".
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei");
            return (String) method.invoke(telephonyManager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String buildDeviceInfoJson(Context context) {
        try {
            String deviceId1 = getDeviceIdBySlot(context, 0);
            String deviceId2 = getDeviceIdBySlot(context, 1);
            String imei1 = getImeiBySlot(context, 0);
            String imei2 = getImeiBySlot(context, 1);
            String deviceId3 = getDeviceId(context);
            String imei3 = getImei(context);

            // The HashSet drops identical values, so a number returned by both the slot lookup and
            // the IMEI lookup appears once; null and empty values are skipped by
            // TextUtils.isEmpty.
            HashSet<String> set = new HashSet<>();
            if(!TextUtils.isEmpty(deviceId1)) set.add(deviceId1);
            if(!TextUtils.isEmpty(deviceId2)) set.add(deviceId2);
            if(!TextUtils.isEmpty(imei1)) set.add(imei1);
            if(!TextUtils.isEmpty(imei2)) set.add(imei2);
            if(!TextUtils.isEmpty(deviceId3)) set.add(deviceId3);
            if(!TextUtils.isEmpty(imei3)) set.add(imei3);

            JSONObject jobj = new JSONObject();
            int n = 0;
            // Keys run "1", "2" and so on in the set's iteration order, which is not insertion
            // order, so a key does not tell which getter a value came from.
            for(String v: set) {
                n++;
                String k = String.valueOf(n);
                jobj.put(k, v);
            }

            // The Android ID and the OAID use the fixed keys "6" and "7" and are added only when
            // non-empty.
            String androidId = getAndroidId(context);
            if(!TextUtils.isEmpty(androidId)) {
                jobj.put("6", androidId);
            }

            String oaid = UserPreferences.INSTANCE.getOaid();
            if(!TextUtils.isEmpty(oaid)) {
                jobj.put("7", oaid);
            }

            return jobj.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    /**
     * Tries the sources in a fixed order: slot 0, slot 1, the plain device ID, the Android ID,
     * then the IMEI. The first non-empty value wins, and "" means every source was empty or
     * failed.
     */
    public static String getFirstDeviceId(Context context) {
        try {
            String deviceId = getDeviceIdBySlot(context, 0);
            if(!TextUtils.isEmpty(deviceId))
                return deviceId;

            deviceId = getDeviceIdBySlot(context, 1);
            if(!TextUtils.isEmpty(deviceId))
                return deviceId;

            deviceId = getDeviceId(context);
            if(!TextUtils.isEmpty(deviceId))
                return deviceId;

            deviceId = getAndroidId(context);
            if(!TextUtils.isEmpty(deviceId))
                return deviceId;

            deviceId = getImei(context);
            if(!TextUtils.isEmpty(deviceId))
                return deviceId;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }
}
