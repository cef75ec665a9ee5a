package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.Locale;

/** The host app's version and name, as the rewards pages are told them. */
class AppInfoUtil {
    private AppInfoUtil() {
    }

    /** The host app's version name, empty when it cannot be read. */
    static String getVersion() {
        Context context = RewardsSDK.getContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The app name string (appNameResId) in the given locale; null when none was set. */
    static String getAppName(Context context, Locale locale, int appNameResId) {
        if (appNameResId == 0) {
            return null;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(appNameResId);
    }
}
