/*
 * Accepts exactly 11 digits beginning with 1, because matches tests the whole string: "1" followed
 * by ten digits passes, while ten digits in all or a leading 2 fails.
 */
package com.gartaro.money.cat.main.utils;

import android.text.TextUtils;

public class PhoneValidator {

    // 校验手机号格式
    public static boolean isValidPhone(String number) {
        if(number == null || number.length() == 0) {
            return false;
        }

        try {
            if (!TextUtils.isEmpty(number)) {
                return number.matches("[1][1234567890]\\d{9}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
