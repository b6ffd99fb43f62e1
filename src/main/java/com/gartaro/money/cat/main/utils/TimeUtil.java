/*
 * Returns Unix time in whole seconds by truncation, e.g. 1,700,000,000,999 ms gives 1,700,000,000.
 */
package com.gartaro.money.cat.main.utils;

public class TimeUtil {

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
