/*
 * Returns true only when the configured server URL value is exactly "kr"; null gives false.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;

public class RegionUtils {
    public static boolean isKoreanRegion() {
        return "kr".equals(AdConfigLoader.getInstance().getServerUrl());
    }
}
