/*
 * Test-mode switches that hand each value straight to RegionRegistry; enableTestMode passes the on
 * flag, and setAdCountry passes the country constant unchanged as a selected index.
 */
package com.samsung.android.mas.ads.utils;

import com.samsung.android.mas.utils.RegionRegistry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OutsideTestSettingsManager {

    /**
     * Country constants passed as-is to setAdCountry, so SAMSUNG_AD_COUNTRY selects index 0 and
     * ADMOB_AD_COUNTRY selects index 1.
     */
    public static final int SAMSUNG_AD_COUNTRY = 0;
    public static final int ADMOB_AD_COUNTRY = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdCountry {
    }

    private OutsideTestSettingsManager() {
    }

    public static void enableTestMode(boolean on) {
        RegionRegistry.setEnabled(on);
    }

    public static void setAdCountry(@AdCountry int country) {
        RegionRegistry.setSelectedIndex(country);
    }
}
