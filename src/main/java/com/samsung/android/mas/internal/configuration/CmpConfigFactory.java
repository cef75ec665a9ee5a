/*
 * Assembles a CmpConfig from values held by the AdConfigLoader singleton and the CmpSettings
 * singleton. The loader's isCmpAdAllowed flag chooses which loader values fill the stored id and
 * timestamp, and whether a token and secret are filled at all. Whether CMP is supported on the
 * device chooses between two CmpSettings values for the fallback. The device id is the value from
 * LocaleUtils.getLanguage2. Each helper only reads current singleton state, so the result reflects
 * whatever the loader holds at call time.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpSettings;
import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.utils.LocaleUtils;

public class CmpConfigFactory {
    public static CmpConfig create(Context context) {

        boolean enabled;
        boolean flag = isStoredEnabled();
        String deviceId = getDeviceId();
        String storedId;
        long storedTimestamp;
        String storedToken = null;
        String storedSecret = null;
        // When enabled, the id and timestamp come from the agency name and last-updated time, and
        // the token and secret stay null. Otherwise they come from the server URL, the user agent,
        // the app id and the country code.
        if (flag) {
            storedId = getStoredSessionId();
            storedTimestamp = getStoredSessionTime();
            enabled = true;
        } else {
            storedId = getStoredId();
            storedTimestamp = getStoredTimestamp();
            storedToken = getStoredToken();
            storedSecret = getStoredSecret();
            enabled = false;
        }
        // Supported CMP selects the settings version, otherwise the country code. Either is null
        // while CmpSettings has no instance.
        String fallbackValue = isConsentFlagSet(context) ? getFallbackValueAlt() : getFallbackValue();
        return new CmpConfig(enabled, storedId, deviceId, fallbackValue, storedToken, storedSecret, storedTimestamp);
    }

    private static boolean isConsentFlagSet(Context context) {
        return CmpSupport.isCmpSupported(context);
    }

    private static String getFallbackValue() {
        // Guards against CmpSettings not yet having an instance, so the caller receives null
        // instead of a call on a null instance.
        if (CmpSettings.getInstance() == null) {
            return null;
        }
        return CmpSettings.getInstance().getCountryCode();
    }

    private static String getDeviceId() {
        return LocaleUtils.getLanguage2();
    }

    private static String getStoredId() {
        return AdConfigLoader.getInstance().getServerUrl();
    }

    private static String getStoredToken() {
        return AdConfigLoader.getInstance().getAppId();
    }

    /**
     * The stored timestamp is the loader's getUserAgent value, which is returned as a long.
     */
    private static long getStoredTimestamp() {
        return AdConfigLoader.getInstance().getUserAgent();
    }

    private static String getStoredSecret() {
        return AdConfigLoader.getInstance().getCountryCode();
    }

    private static String getFallbackValueAlt() {
        if (CmpSettings.getInstance() == null) {
            return null;
        }
        return CmpSettings.getInstance().getVersion();
    }

    private static String getStoredSessionId() {
        return AdConfigLoader.getInstance().getAgencyName();
    }

    private static long getStoredSessionTime() {
        return AdConfigLoader.getInstance().getLastUpdated();
    }

    private static boolean isStoredEnabled() {
        return AdConfigLoader.getInstance().isCmpAdAllowed();
    }
}
