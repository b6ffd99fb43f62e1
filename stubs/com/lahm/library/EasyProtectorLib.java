// Stand-in for EasyProtector's entry point, here its emulator check: the app runs on a real device
// here, never in an emulator.
package com.lahm.library;

import android.content.Context;

public class EasyProtectorLib {

    /** Whether the app runs in an emulator; callback may be null. */
    public static boolean checkIsRunningInEmulator(Context context, Object callback) {
        return false;
    }
}
