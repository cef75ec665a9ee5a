/*
 * Each getter picks its source in priority order: the mock settings cache when enabled, then
 * RegionConfig when enabled (the model skips this step), then real device values from
 * ConnectivityInfo, Build or a system property. Country code and mcc-mnc come back as empty
 * strings when the network mcc-mnc is empty.
 */
package com.samsung.android.mas.utils;

import android.os.SystemProperties;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo2 {

    private static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code");
    }

    public static String getCountryCode(Context context) {
        final MockSettingsCache cache = MockSettingsCache.getInstance(context);
        if (cache.getMockSettingsEnabled()) {
            return cache.getCountryCode();
        } else if (RegionConfig.isEnabled()) {
            return RegionConfig.getCountryCode();
        }

        // An empty mcc-mnc yields "" even if a country code could be read; otherwise a second
        // ConnectivityInfo supplies the result.
        if (TextUtils.isEmpty(new ConnectivityInfo(context).getMccMnc())) {
            Logger.debug("DeviceInfo", "mcc is invalid.");
            return "";
        }

        return new ConnectivityInfo(context).getCountryCode();
    }

    public static String getDeviceModel(Context context) {
        final MockSettingsCache cache = MockSettingsCache.getInstance(context);
        if (cache.getMockSettingsEnabled()) {
            return cache.getDeviceModel();
        }

        return Build.MODEL;
    }

    public static String getMccMnc(Context context) {
        final MockSettingsCache cache = MockSettingsCache.getInstance(context);
        if (cache.getMockSettingsEnabled()) {
            return cache.getMccMnc();
        } else if (RegionConfig.isEnabled()) {
            return RegionConfig.getMccMnc();
        }

        String mccMnc = new ConnectivityInfo(context).getMccMnc();
        // TextUtils.isEmpty also catches null, which is normalised to "" here.
        if (TextUtils.isEmpty(mccMnc)) {
            Logger.debug("DeviceInfo", "Network mcc is invalid");
            mccMnc = "";
        }

        return mccMnc;
    }

    public static String getCsc(Context context) {
        final MockSettingsCache cache = MockSettingsCache.getInstance(context);
        if (cache.getMockSettingsEnabled()) {
            return cache.getCsc();
        } else if (RegionConfig.isEnabled()) {
            // In region mode the csc is RegionConfig's alpha-3 country code.
            return RegionConfig.getCountryCodeAlpha3();
        }

        return getSalesCode();
    }
}
