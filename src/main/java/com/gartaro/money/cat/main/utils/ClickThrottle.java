package com.gartaro.money.cat.main.utils;

/**
 * Filters repeated clicks by time, using static state, so every caller shares one window. A call
 * within 800 ms of the last accepted call is reported as a repeat and does not move the window.
 */
public class ClickThrottle {

    protected static long  lastTime = 0;
    protected static long  lastTimeWithCode = 0;
    protected static int   lastCode = -1;
    protected static int   counter = 0;

    public static boolean isDebounced() {
        long now = System.currentTimeMillis();
        long diff = now - lastTime;

        // diff must be positive, so the first call, where lastTime is 0, and a clock that moved
        // backwards are both accepted. For example, with an accepted call at 1000 ms, a call at
        // 1500 gives true and a call at 1900 gives false.
        if(0 < diff && diff < 800) {
            return true;
        }

        lastTime = now;

        return false;
    }

    public static boolean isRepeatCode(int code) {
        long now = System.currentTimeMillis();
        long diff = now - lastTimeWithCode;

        // A different code inside the window is accepted and restarts the window for that new
        // code.
        if(0 < diff && diff < 800 && code == lastCode) {
            return true;
        }

        lastTimeWithCode = now;
        lastCode = code;

        return false;
    }
}
