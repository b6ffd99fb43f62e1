/*
 * Hands out one lazily created shared instance, made on the first getInstance call, and reads the
 * primary clip from the clipboard service of the given context; a missing service also yields
 * null.
 */
package com.gartaro.money.cat.main.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    private static ClipboardHelper instance;

    public static ClipboardHelper getInstance() {
        if (instance == null) {
            instance = new ClipboardHelper();
        }
        return instance;
    }

    /** The clipboard's current content, or null when it is empty. */
    public ClipData getClipData(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard == null ? null : clipboard.getPrimaryClip();
    }
}
