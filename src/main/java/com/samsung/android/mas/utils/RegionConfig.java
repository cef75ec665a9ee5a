/*
 * Holds a process-wide country code and two flags, all set together by configure. isAllowed needs
 * both flags when the code is "KOR" and only the enabled flag otherwise: ("KOR", true, false)
 * gives false, ("USA", true, false) gives true.
 */
package com.samsung.android.mas.utils;

public final class RegionConfig {

    private static String countryCode;
    private static boolean enabledFlag;
    private static boolean extraFlag;

    public static void configure(String countryInfo, boolean enabled, boolean isExtra) {
        countryCode = countryInfo;
        enabledFlag = enabled;
        extraFlag = isExtra;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static boolean isEnabledFlag() {
        return enabledFlag;
    }

    public static boolean isExtraFlag() {
        return extraFlag;
    }

    public static boolean isAllowed() {
        if ("KOR".equals(countryCode)) {
            return enabledFlag && extraFlag;
        }
        return enabledFlag;
    }
}
