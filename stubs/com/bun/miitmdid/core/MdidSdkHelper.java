// Stand-in for the MSA OAID SDK (version 20210301). A device here offers no OAID: InitSdk reports
// "device not supported" (1008612), on which the code hands an empty IdSupplierImpl to its listener.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20210301;

    /** Code of InitSdk: the device does not support OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Takes the app's certificate (PEM text); false when there is none. */
    public static boolean InitCert(Context context, String cert) {
        return !TextUtils.isEmpty(cert);
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
