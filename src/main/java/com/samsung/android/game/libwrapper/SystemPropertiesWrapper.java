/*
 * Returns region and version strings from SeSystemProperties when PlatformUtils.isSemDevice() is
 * true; otherwise each getter returns a fixed value, such as "CN" or "NONE", without reading the
 * device.
 */
package com.samsung.android.game.libwrapper;

import com.samsung.android.game.libse.SeSystemProperties;

public class SystemPropertiesWrapper {
    public static String getSalesCode() {
        // The platform check runs on every call; nothing is cached between getters.
        if (PlatformUtils.isSemDevice()) {
            return SeSystemProperties.getSalesCode();
        } else {
            return "CHC";
        }
    }

    public static String getCountryCode() {
        if (PlatformUtils.isSemDevice()) {
            return SeSystemProperties.getCountryCode();
        } else {
            return "China";
        }
    }

    public static String getDeviceSCafeVersion() {
        if (PlatformUtils.isSemDevice()) {
            return SeSystemProperties.getDeviceSCafeVersion();
        } else {
            return "NONE";
        }
    }

    public static String getCountryISO() {
        if (PlatformUtils.isSemDevice()) {
            return SeSystemProperties.getCountryISO();
        } else {
            return "CN";
        }
    }
}
