/*
 * Answers device questions from system properties and floating-feature flags: the OneUI version as
 * an integer, whether the device counts as foldable, and whether an activity is on a large-screen
 * secondary display. getSystemPropertyInt and getFeatureFlag catch failures and return their
 * defaults.
 */
package com.samsung.android.mas.utils;

import android.os.SystemProperties;
import android.app.Activity;
import android.content.Context;

import com.samsung.android.feature.SemFloatingFeature;

public class SystemUtils {
    private static final String PROPERTY_NAME = "ro.product.name";
    private static final String PROPERTY_ONEUI = "ro.build.version.oneui";
    private static final String PROPERTY_DESC = "ro.build.description";
    private static final String FEATURE_SUBDISPLAY_LARGESCREEN = "LARGESCREEN";
    private static final String FLAG_SUBDISPLAY_POLICY = "SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY";
    private static final String FLAG_FRAMEWORK_FOLDABLE_TYPE_FOLD = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
    private static final String TAG = "SystemUtils";

    private static boolean matchesProductPrefix(String[] prodPrefixes) {
        if (prodPrefixes != null && prodPrefixes.length > 0) {
            // Both properties are checked, so a prefix at the start of either the product name or
            // the build description counts as a match.
            String productName = SystemProperties.get(PROPERTY_NAME).trim();
            String buildDesc = SystemProperties.get(PROPERTY_DESC).trim();

            for (String prefix : prodPrefixes) {
                if (productName.startsWith(prefix) || buildDesc.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean getFeatureFlag(String featureFlag) {
        boolean flagValue = false;
        try {
            SemFloatingFeature floatingFeature = SemFloatingFeature.getInstance();
            flagValue = floatingFeature.getBoolean(featureFlag);
        } catch (Exception | NoClassDefFoundError e) {
            MasLogger.logError(TAG, "Failed get SemFloatingFeature value! Error message=" + e);
        }

        return flagValue;
    }

    public static int getOneUiVersion(Context context) {
        return getSystemPropertyInt(PROPERTY_ONEUI, context, 0);
    }

    /**
     * Empty or non-numeric values give defValue; e.g. "abc" throws NumberFormatException, which is
     * caught.
     */
    public static int getSystemPropertyInt(String property, Context context, int defValue) {
        try {
            String value = SystemProperties.get(property);
            if (value != null && !value.isEmpty()) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    public static boolean isLargeScreenSubDisplay(Context context) {
        // Non-activity contexts return false before any feature or display is queried.
        if (!(context instanceof Activity)) {
            return false;
        }

        SemFloatingFeature floatingFeature = SemFloatingFeature.getInstance();
        // True only when the subdisplay policy string contains LARGESCREEN and the activity's
        // display id is not 0, the default display.
        return floatingFeature.getString(FLAG_SUBDISPLAY_POLICY).contains(FEATURE_SUBDISPLAY_LARGESCREEN)
                && context.getDisplay().getDisplayId() != 0;
    }

    public static boolean isFoldDevice(Context context) {
        // 1. Skip check for verbose mode
        DevSettingsManager devSettings = new DevSettingsManager(context);
        // When the fold-support setting is on, the device is reported as not foldable, whatever
        // the hardware.
        if (devSettings.isVerboseMode()) {
            MasLogger.logDebug(TAG, " skip fold device check");
            return false;
        }

        // 2. Check if the product name starts with a known foldable prefix
        String[] foldProds = {"winner", "f2"};

        // 3. Check if the device is Samsung's foldable type device
        return matchesProductPrefix(foldProds) || getFeatureFlag(FLAG_FRAMEWORK_FOLDABLE_TYPE_FOLD);
    }

    public static boolean isOneUi95OrLater(Context context) {
        // Compares the raw integer property with 90500; a missing property reads 0, so the result
        // is false.
        return SystemUtils.getOneUiVersion(context) >= 90500;
    }
}
