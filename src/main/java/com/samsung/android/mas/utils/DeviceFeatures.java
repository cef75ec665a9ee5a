/*
 * Answers device-capability questions from system properties and SemFloatingFeature flags. Fold
 * detection checks a developer verbose switch first, then device-name prefixes, then a floating
 * feature. The large-screen check combines a floating-feature policy string with the display an
 * Activity is on.
 */
package com.samsung.android.mas.utils;

import android.os.SystemProperties;
import android.app.Activity;
import android.content.Context;

import com.samsung.android.feature.SemFloatingFeature;

public class DeviceFeatures {

    /**
     * Prefix match against both the product name and the build description, so "f2" matches any
     * name starting with it; a null or empty list returns false without reading properties.
     */
    private static boolean matchesDeviceName(String[] names) {
        if (names != null && names.length > 0) {
            String deviceName = SystemProperties.get("ro.product.name").trim();
            String deviceDesc = SystemProperties.get("ro.build.description").trim();

            for (String name : names) {
                if (deviceName.startsWith(name) || deviceDesc.startsWith(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Catching NoClassDefFoundError turns a missing SemFloatingFeature class into false instead of
     * a crash.
     */
    private static boolean getSemFloatingBoolean(String feature) {
        try {
            SemFloatingFeature floatingFeature = SemFloatingFeature.getInstance();
            return floatingFeature.getBoolean(feature);
        } catch (Exception | NoClassDefFoundError e) {
            Logger.error("SystemUtils", "Failed get SemFloatingFeature value! Error message=" + e);
            return false;
        }
    }

    public static int getOneUiVersion(Context context) {
        return getSystemPropertyInt("ro.build.version.oneui", context, 0);
    }

    public static int getSystemPropertyInt(String propName, Context context, int defaultValue) {
        try {
            String propValue = SystemProperties.get(propName);
            // Empty or missing values and non-numeric text such as "abc" all yield defaultValue;
            // "5" yields 5.
            if (propValue != null && !propValue.isEmpty()) {
                return Integer.parseInt(propValue);
            }
        } catch (Exception e) {
            // unparsable values fall back to the default
        }

        return defaultValue;
    }

    public static boolean isLargeScreenSubDisplay(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }

        SemFloatingFeature floatingFeature = SemFloatingFeature.getInstance();
        String policyConfig = floatingFeature.getString("SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY");
        boolean isLargeScreenSupport = policyConfig.contains("LARGESCREEN");

        // True only for an Activity on a non-default display (id 0 is the default) when the policy
        // string contains LARGESCREEN.
        return isLargeScreenSupport && ((Activity) context).getDisplay().getDisplayId() != 0;
    }

    public static boolean isFoldDevice(Context context) {
        DevSettingsManager devSettingsManager = new DevSettingsManager(context);

        // Verbose mode forces false before any device check runs.
        if (devSettingsManager.isVerboseMode()) {
            Logger.debug("SystemUtils", " skip fold device check");
            return false;
        }

        final String[] deviceNames = {"winner", "f2"};
        return matchesDeviceName(deviceNames)
                || getSemFloatingBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }
}
