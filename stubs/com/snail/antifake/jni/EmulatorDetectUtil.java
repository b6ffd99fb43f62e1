// Stand-in for AntiFake's emulator check (the code calls its method by this name): the app runs
// on a real device here, never in an emulator.
package com.snail.antifake.jni;

import android.content.Context;

public class EmulatorDetectUtil {

    /** Whether the app runs in an emulator. */
    public static boolean a(Context context) {
        return false;
    }
}
