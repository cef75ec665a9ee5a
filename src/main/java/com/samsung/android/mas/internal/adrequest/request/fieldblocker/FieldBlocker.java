/*
 * Answers whether configuration asks for certain request fields to be left out, by looking for
 * fixed dotted keys in the keyword list from AdConfigLoader. Each method fetches the list afresh
 * and treats a null list as nothing blocked. Device checks these before it collects IP addresses
 * or location, so blocked data is never gathered in the first place.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldblocker;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;

import java.util.List;

public final class FieldBlocker {
    private final static String DEVICE_IP = "device.ip";
    private final static String DEVICE_IPV6 = "device.ipv6";
    private final static String DEVICE_GEO = "device.geo";
    private final static String ADREQUEST_BAPP = "adrequest.bapp";

    /**
     * Both keys must be present. A list holding only "device.ip" returns false, so Device still
     * collects both addresses.
     */
    public static boolean isIpBlocked() {
        List<String> exclusionList = AdConfigLoader.getInstance().getKeywords();
        return exclusionList != null
                && exclusionList.contains(DEVICE_IP)
                && exclusionList.contains(DEVICE_IPV6);
    }

    public static boolean isGeoBlocked() {
        List<String> exclusionList = AdConfigLoader.getInstance().getKeywords();
        return exclusionList != null
                && exclusionList.contains(DEVICE_GEO);
    }

    public static boolean isBappBlocked() {
        List<String> exclusionList = AdConfigLoader.getInstance().getKeywords();
        return exclusionList != null
                && exclusionList.contains(ADREQUEST_BAPP);
    }
}
