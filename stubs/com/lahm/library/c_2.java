// Stand-in for EasyProtector's emulator check (the code calls it by this name): the app runs on a
// real device here, never in an emulator.
package com.lahm.library;

import android.content.Context;

public class c_2 {

    /** Whether the app runs in an emulator; callback may be null. */
    public static boolean a(Context context, Object callback) {
        return false;
    }
}
