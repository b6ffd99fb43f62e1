// Stand-in for EasyProtector's multi-open / virtual-app check (the code calls it by this name):
// the app runs as its only copy here, never in a virtual app.
package com.lahm.library;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    /** Whether another copy of the app (uniqueMsg: its package name) runs; callback may be null. */
    public boolean a(String uniqueMsg, Object callback) {
        return false;
    }
}
