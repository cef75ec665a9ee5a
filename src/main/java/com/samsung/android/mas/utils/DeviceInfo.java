package com.samsung.android.mas.utils;

import android.os.SystemProperties;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Each lookup checks sources in a fixed order: active mock settings first, then RegionRegistry
 * when enabled, then the device itself. Reordering changes which value wins in test mode.
 */
public class DeviceInfo {

    /**
     * Reads the CSC sales code from the "ro.csc.sales_code" system property
     * via {@link SystemProperties}.
     *
     * @return Sales code
     */
    private static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code");
    }

    /**
     * @param context Application Context
     * @return Carrier Country Code, or an empty string if the network mcc is invalid
     */
    public static String getCarrierCountry(Context context) {
        MockSettingsCache config = MockSettingsCache.getInstance(context);
        if (config.isMockActive()) {
            return config.getMockCarrierName();
        }
        if (RegionRegistry.isEnabled()) {
            return RegionRegistry.getCountryCode();
        }
        // A null or empty mcc means no usable network, so the country is not read and "" is
        // returned.
        String mcc = new NetworkConnectivity(context).getNetworkOperator();
        if (TextUtils.isEmpty(mcc)) {
            MasLogger.logDebug("DeviceInfo", "mcc is invalid.");
            return "";
        } else {
            // A second NetworkConnectivity instance is created for the country read.
            return new NetworkConnectivity(context).getCountryIso3();
        }
    }

    /**
     * @param context Application Context
     * @return Device model, taken from the mock settings when they are active
     */
    public static String getDeviceModel(Context context) {
        MockSettingsCache config = MockSettingsCache.getInstance(context);
        if (config.isMockActive()) {
            return config.getMockOsVersion();
        }
        // Build.MODEL is used only when mock settings are off.
        return Build.MODEL;
    }

    /**
     * Retrieves the mcc and mnc of the current network from
     * {@link NetworkConnectivity#getNetworkMcc()}, unless mock settings or
     * {@link RegionRegistry} provide them.
     * If it is empty the returned value will be ""
     *
     * @return Current Networks MCC
     */
    public static String getNetworkMcc(Context context) {
        MockSettingsCache config = MockSettingsCache.getInstance(context);
        if (config.isMockActive()) {
            return config.getMockMccMnc();
        }
        if (RegionRegistry.isEnabled()) {
            return RegionRegistry.getMccMnc();
        }
        // A null or empty network value becomes "", so this branch never returns null.
        String networkMcc = new NetworkConnectivity(context).getNetworkOperator();
        if (TextUtils.isEmpty(networkMcc)) {
            networkMcc = "";
            MasLogger.logDebug("DeviceInfo", "Network mcc is invalid");
        }
        return networkMcc;
    }

    /**
     * @param context Application Context
     * @return Region code, taken from the CSC sales code unless mock settings or
     * {@link RegionRegistry} provide it
     */
    public static String getRegionCode(Context context) {
        MockSettingsCache config = MockSettingsCache.getInstance(context);
        if (config.isMockActive()) {
            return config.getMockCountry();
        }
        if (RegionRegistry.isEnabled()) {
            return RegionRegistry.getCarrierName();
        }
        // Falls back to the "ro.csc.sales_code" system property.
        return getSalesCode();
    }
}
