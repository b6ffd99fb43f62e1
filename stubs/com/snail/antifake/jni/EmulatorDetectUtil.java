// Stand-in for AntiFake's emulator check: the app runs on a real device here, never in an
// emulator.
package com.snail.antifake.jni;

import android.content.Context;

public class EmulatorDetectUtil {

    /** Whether the app runs in an emulator. */
    public static boolean isEmulator(Context context) {
        return false;
    }
}
