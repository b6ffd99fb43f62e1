/*
 * Obtains the OAID through the MdidSdkHelper SDK and passes it to an AppIdsCallback. getDeviceIds
 * loads the certificate from an asset file once per instance, then starts the SDK with this object
 * as the listener. Codes logged as failures call onSupport at once with a new IdSupplierImpl. The
 * code logged as async leaves the call to the SDK. The code logged as sync success and unknown
 * codes only log. onSupport reports "" when the device is unsupported or the OAID contains eight
 * zeros.
 */
package com.gartaro.money.cat.main.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * oaid结果回调获取
 */

public class MiitHelper implements IIdentifierListener {

    public static final String TAG = "MiitHelper";
    /**
     * Must equal MdidSdkHelper.SDK_VERSION_CODE or the constructor throws, so changing the SDK
     * means updating this value.
     */
    public static final int HELPER_VERSION_CODE = 20210301;

    private final AppIdsCallback appIdsUpdater;
    /**
     * Kept per instance, so a new MiitHelper loads the certificate again; it stays false after a
     * failed InitCert, so the next getDeviceIds retries.
     */
    private boolean isCertInit = false;
    // 证书文件名， 放assets目录中， 其加载解析过程可参见loadPemFromAssetFile方法
    public static final String ASSET_FILE_NAME_CERT = "com.gartaro.money.cat.cert.pem";

    // 是否开启SDK调试日志
    public boolean isSDKLogOn = true;

    @Override
    public void onSupport(IdSupplier _supplier) {
        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        boolean isSupport = _supplier.isSupported(); // 获取设备是否支持OAID功能
        String oaid = _supplier.getOAID();
        // An unsupported device, or an OAID containing eight zeros, is reported as "", so the
        // callback gets "" instead of an unusable ID.
        if (!isSupport || oaid.contains("00000000")) {
            oaid = "";
        }
        Log.d(TAG, "onSupport: " + (isSupport ? "true" : "false") + "  ids: " + oaid);
        appIdsUpdater.onIdsUpdated(oaid);
    }

    public interface AppIdsCallback {
        void onIdsUpdated(String ids);
    }

    public MiitHelper(AppIdsCallback callback) {
        // Loaded before the version check; if the library cannot be loaded, UnsatisfiedLinkError
        // propagates out of the constructor.
        System.loadLibrary("nllvm1623827671");
        if (HELPER_VERSION_CODE != MdidSdkHelper.SDK_VERSION_CODE) {
            Log.e(TAG, "SDK version incorrect.");
            throw new RuntimeException("SDK version incorrect");
        }
        appIdsUpdater = callback;
    }

    /**
     * Get oaid
     *
     * @param context app context
     */
    public void getDeviceIds(Context context) {
        long begin = System.currentTimeMillis();
        // 证书只需初始化一次
        if (!isCertInit) {
            isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        int errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, this);
        long cost = System.currentTimeMillis() - begin;

        Log.d(TAG, "call sdk time used(ms): " + cost);
        // The failure branches pass this new supplier to onSupport, so the callback still fires
        // instead of waiting for the SDK.
        IdSupplier _supplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier);
        } else if (errCode == MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT) {
            Log.w(TAG, "device not supported");
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(_supplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            // Nothing is reported here; the callback depends on the SDK calling onSupport on this
            // listener later.
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(_supplier);
        } else if (errCode == 1008610) {
            //同步调用成功
            Log.i(TAG, "result ok (sync)");
        } else {
            // Unknown codes only log, so in that case this method never calls the callback.
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * 读取assets目录下文本文件方法 ，其文件存放在assets的根目录下
     *
     * @param context context
     * @return 文本文件内容字符串
     */
    public static String loadPemFromAssetFile(Context context, String certFileName) {
        // Reads the asset line by line and joins the lines with '\n', so the text ends with a
        // newline even if the file does not; a missing asset gives "".
        final InputStream open;
        try {
            open = context.getAssets().open(certFileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }

            return result.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }

        return "";
    }
}
