// Stand-in for EasyProtector's multi-open / virtual-app check: the app runs as its only copy here,
// never in a virtual app.
package com.lahm.library;

public class VirtualApkCheckUtil {

    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /** Whether another copy of the app (uniqueMsg: its package name) runs; callback may be null. */
    public boolean checkByCreateLocalServerSocket(String uniqueMsg, Object callback) {
        return false;
    }
}
