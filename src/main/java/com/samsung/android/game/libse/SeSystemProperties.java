/*
 * Reads fixed Android system property keys through SystemProperties.get, which gives "" for a key
 * that is not set.
 */
package com.samsung.android.game.libse;

import android.os.SystemProperties;

/**
 * Reads the SEM device's CSC system properties; an unset property gives "".
 */
public class SeSystemProperties {
    /**
     * Returns "" when the property is unset.
     */
    public static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code");
    }

    public static String getCountryCode() {
        return SystemProperties.get("ro.csc.country_code");
    }

    public static String getDeviceSCafeVersion() {
        return SystemProperties.get("ro.build.scafe.version");
    }

    public static String getCountryISO() {
        return SystemProperties.get("ro.csc.countryiso_code");
    }
}
