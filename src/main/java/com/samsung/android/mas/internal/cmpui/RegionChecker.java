/*
 * Returns true only when the config version equals "kr" exactly; null or any other case gives
 * false.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;

public class RegionChecker {
    public static boolean isKoreanRegion() {
        return "kr".equals(AdConfigLoader.getInstance().getConfigVersion());
    }
}
