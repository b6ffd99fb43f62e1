package com.gartaro.money.cat.main.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * A single shared Toast is reused, so a new message replaces the current text instead of
     * queueing. It keeps the application context, not the first caller's screen.
     */
    private static Toast toast;
    public static void showToast(Context context, String message) {
        if(message == null) {
            return;
        }
        if(toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Only drops the reference. The next showToast builds a new Toast.
     */
    public static void cancelToast() {

        toast = null;
    }

}
