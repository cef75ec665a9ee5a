/*
 * Holds a static on/off switch and a fixed table of two carrier profiles keyed 0 and 1, built from
 * KOR and POL at class load. The getters return the selected profile's fields only while enabled
 * and while the selected key exists; otherwise they return null.
 */
package com.samsung.android.mas.utils;

import java.util.LinkedHashMap;

public final class RegionRegistry {

    private static boolean enabled;
    private static final LinkedHashMap<Integer, CarrierProfile> profiles = new LinkedHashMap<>();
    private static int selectedIndex;

    static {
        profiles.put(0, new CarrierProfile("KOR"));
        profiles.put(1, new CarrierProfile("POL"));
        selectedIndex = 0;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * No range check: an index other than 0 or 1 is stored and makes every getter return null.
     */
    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static String getCountryCode() {
        if (enabled && profiles.get(selectedIndex) != null) {
            return profiles.get(selectedIndex).countryCode;
        }
        return null;
    }

    public static String getCountryName() {
        // name is the identifier passed to CarrierProfile, e.g. "KOR", not its two-letter country
        // code.
        if (enabled && profiles.get(selectedIndex) != null) {
            return profiles.get(selectedIndex).name;
        }
        return null;
    }

    public static String getCarrierName() {
        if (enabled && profiles.get(selectedIndex) != null) {
            return profiles.get(selectedIndex).carrierName;
        }
        return null;
    }

    public static String getMccMnc() {
        if (enabled && profiles.get(selectedIndex) != null) {
            return profiles.get(selectedIndex).mccMnc;
        }
        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
