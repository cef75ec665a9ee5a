package com.samsung.android.mas.ads;

/**
 * This class holds multiple constants that are used by the SDK
 */
public final class AdConstants {

    private AdConstants() {}

    /**
     * Replaces the deprecated SIM_VALIDATION; the two constants keep distinct values.
     */
    public static final int CONFIG_VALIDATION = 2;

    /**
     * Deprecated. Use {@link AdConstants#CONFIG_VALIDATION}
     */
    @Deprecated
    public static final int SIM_VALIDATION = 1;
}
