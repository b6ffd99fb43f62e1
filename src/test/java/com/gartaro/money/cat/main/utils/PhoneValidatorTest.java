/*
 * Checks one valid number and four rejects: ten digits, a leading 2, a trailing letter and the
 * empty string.
 */
package com.gartaro.money.cat.main.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {

    @Test
    public void acceptsElevenDigitsStartingWithOneOnly() {
        assertTrue(PhoneValidator.isValidPhone("13812345678"));
        assertFalse(PhoneValidator.isValidPhone("1381234567"));
        assertFalse(PhoneValidator.isValidPhone("23812345678"));
        assertFalse(PhoneValidator.isValidPhone("1381234567a"));
        assertFalse(PhoneValidator.isValidPhone(""));
    }
}
