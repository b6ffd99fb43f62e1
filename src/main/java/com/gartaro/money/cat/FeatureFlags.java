/*
 * Holds one global switch, set at class load by parsing the literal "true".
 */
package com.gartaro.money.cat;

public final class FeatureFlags {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
