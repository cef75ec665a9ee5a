/*
 * Picks how a sign-in page is opened on this device. A Custom Tab is used only when one of the
 * listed Custom Tab browsers is installed and enabled and the device maker is not on the fixed
 * manufacturer list. Otherwise a standalone browser is used. The package manager answers both
 * whether a package is installed and whether it is enabled, and each list is searched in order.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;

import java.util.Arrays;
import java.util.List;

/**
 * Provides utility methods for browser.
 */

public class BrowserUtil {
    private static final String TAG = "BrowserUtil";

    // Manufacturer
    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    private static final String MANUFACTURER_MEIZU = "Meizu";
    private static final String MANUFACTURER_OPPO = "OPPO";
    private static final String MANUFACTURER_TCL = "TCL";
    private static final String MANUFACTURER_VIVO = "vivo";
    private static final String MANUFACTURER_XIAOMI = "Xiaomi";

    /**
     * The order of this list is a priority order, because getAvailableBrowserName returns the
     * first match. Here any match only decides that Custom Tabs are available.
     */
    private static final List<String> PACKAGE_NAMES_FOR_CUSTOM_TAB_BROWSERS = Arrays.asList(
            "com.sec.android.app.sbrowser",
            "com.android.chrome",
            "org.mozilla.firefox"
    );

    /**
     * Searched in the same first-match order by getAvailableStandaloneBrowserName, so an installed
     * browser near the top wins over the ones below it.
     */
    private static final List<String> PACKAGE_NAMES_FOR_STAND_ALONE_BROWSERS = Arrays.asList(
            "com.sec.android.app.sbrowser",
            "com.android.chrome",
            "org.mozilla.firefox",
            "com.UCMobile",
            "sogou.mobile.explorer",
            "com.qihoo.browser",
            "com.android.browser",
            "com.vivo.browser"
    );

    /**
     * Create a browser object.
     *
     * @param context   a context object
     * @param activity  a hosting activity
     * @return a {@link BaseBrowser} object
     */
    public static BaseBrowser createBrowser(@NonNull Context context,
            @NonNull Activity activity) {
        return createBrowser(context, activity, null);
    }

    /**
     * Create a browser object.
     *
     * @param context   a context object
     * @param activity  a hosting activity
     * @param header    a header which is delivered to the server when loading a page
     * @return a {@link BaseBrowser} object
     */
    public static BaseBrowser createBrowser(@NonNull Context context,
            @NonNull Activity activity, Bundle header) {
        // The manufacturer check overrides availability: on a device whose maker is "Xiaomi" with
        // Chrome installed, isChinaManufacturer is true and a StandAloneBrowser is still returned.
        boolean isCustomTabNotAvailable = !isCustomTabAvailable(context);
        boolean isChinaManufacturer = isChinaManufacturer();
        SDKLog.i(TAG, "createBrowser - isCustomTabNotAvailable ? " + isCustomTabNotAvailable
                + ", isChinaManufacturer ? " + isChinaManufacturer);

        if (isChinaManufacturer || isCustomTabNotAvailable) {
            return new StandAloneBrowser(context, activity, header);
        }

        CustomTabBrowser customTabBrowser = new CustomTabBrowser(context, activity, header);
        // Only the Custom Tab path registers its browser with MetaManager. The standalone path
        // returns without registering anything.
        MetaManager.getInstance().setCustomTabBrowser(customTabBrowser);
        return customTabBrowser;
    }

    /**
     * Compares Build.MANUFACTURER to each listed maker without regard to case, so "huawei" and
     * "HUAWEI" both match.
     */
    synchronized static boolean isChinaManufacturer() {
        return Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_HUAWEI)
                || Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_OPPO)
                || Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_VIVO)
                || Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_XIAOMI)
                || Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_MEIZU)
                || Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_TCL);
    }

    private static boolean isCustomTabAvailable(Context context) {
        String availableBrowserName = getAvailableCustomTabBrowserName(context);
        return !TextUtils.isEmpty(availableBrowserName);
    }

    private static String getAvailableCustomTabBrowserName(Context context) {
        return getAvailableBrowserName(context, PACKAGE_NAMES_FOR_CUSTOM_TAB_BROWSERS);
    }

    static String getAvailableStandaloneBrowserName(Context context) {
        return getAvailableBrowserName(context, PACKAGE_NAMES_FOR_STAND_ALONE_BROWSERS);
    }

    /**
     * Returns the first package in list order that passes the installed and enabled check, or an
     * empty string when none does, which isCustomTabAvailable treats as not available.
     */
    private static String getAvailableBrowserName(Context context, List<String> packageNames) {
        for (String packageName : packageNames) {
            if (isAvailableBrowserInstalledAndEnabled(context, packageName)) {
                return packageName;
            }
        }
        return "";
    }

    /**
     * An uninstalled package is reported through NameNotFoundException, so the enabled-state
     * lookup below runs only for packages that exist.
     */
    static boolean isAvailableBrowserInstalledAndEnabled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            SDKLog.i(TAG, packageName + " exist.");

        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.i(TAG, packageName + " doesn't exist");
            return false;
        }

        boolean browserEnabled = false;

        int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // A package that has never had its state changed reports DEFAULT, so DEFAULT must count as
        // enabled as well. Any disabled state leaves the result false.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            browserEnabled = true;
        }

        SDKLog.i(TAG, "isAvailableBrowserInstalledAndEnabled ? " + browserEnabled);
        return browserEnabled;
    }
}
