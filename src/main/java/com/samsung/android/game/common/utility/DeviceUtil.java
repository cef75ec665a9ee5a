/*
 * Answers device questions through static methods and keeps no state of its own, so each call
 * reads the current values again. Desktop mode, dock, safe mode, battery, keyboard and navigation
 * bar size are forwarded to the gamehome DeviceUtil singleton. Region and sales code come from
 * SystemPropertiesWrapper, and GDPR status from CountryCodeUtil. The remaining methods read Build,
 * Settings, the resource Configuration, the default display and StatFs directly.
 */
package com.samsung.android.game.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil;
import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;

/**
 * The old China version's device queries: desktop (DeX) mode, screen sizes, storage, region.
 */
public class DeviceUtil {
    private static final int HD_WIDTH = 720;
    private static final int FHD_WIDTH = 1080;

    /**
     * The gamehome class is fully qualified because it shares this class's simple name.
     */
    private static com.samsung.android.game.gamehome.utility.DeviceUtil device() {
        return com.samsung.android.game.gamehome.utility.DeviceUtil.INSTANCE;
    }

    public static boolean isDesktopMode(Context context) {
        return device().isDesktopMode(context);
    }

    public static boolean isDesktopDockConnected(Context context) {
        return device().isDesktopDockConnected(context);
    }

    public static boolean isSafeMode(Context context) {
        return device().isSafeMode(context);
    }

    public static int getBatteryLevel(Context context) {
        return device().getBatteryLevel(context);
    }

    public static boolean isEnabledMobileKeyboard(Context context) {
        return device().isEnabledMobileKeyboard(context);
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    /**
     * The context is not used; the result is the same as getModelName.
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getSalesCode(Context context) {
        return SystemPropertiesWrapper.getSalesCode();
    }

    public static String getCountryCode() {
        return SystemPropertiesWrapper.getCountryCode();
    }

    public static String getCountryIsoCode() {
        return SystemPropertiesWrapper.getCountryISO();
    }

    public static boolean isChinaCountryIso() {
        // Calling equalsIgnoreCase on the literal makes a null ISO code give false instead of
        // throwing.
        return "CN".equalsIgnoreCase(getCountryIsoCode());
    }

    public static boolean isUnderEUGDPR(Context context) {
        return CountryCodeUtil.INSTANCE.isGdprCountry(context, getCountryIsoCode());
    }

    /** The demo units shown in shops carry the sales code PAP. */
    public static boolean checkDeviceAsLDU() {
        return "PAP".equalsIgnoreCase(SystemPropertiesWrapper.getSalesCode());
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNightMode(Context context) {
        // Only the night bits of uiMode are compared, so an undefined night mode counts as not
        // night.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Real metrics cover the whole display, including the areas the system bars take.
     */
    public static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager(context).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * getMetrics gives the area left to the app, which can be smaller than the real metrics when
     * system bars are subtracted.
     */
    public static DisplayMetrics getAppMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager(context).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static Point getRealScreenSize(Activity activity) {
        Point size = new Point();
        windowManager(activity).getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * True when the system bars take nothing from the app area's height.
     */
    public static boolean isAppAndRealMetricsHeightSame(Context context) {
        return getRealMetrics(context).heightPixels == getAppMetrics(context).heightPixels;
    }

    /** The height the navigation bar takes at the bottom, 0 when it is hidden or at the side. */
    public static int getNavigationBarHeightV(Context context) {
        // A negative size from the gamehome helper is clamped to 0.
        return Math.max(0, device().getNavigationBarSize(context).y);
    }

    public static boolean hasSoftNavigationBar(Context context) {
        // A soft bar is assumed only when the device has neither a permanent menu key nor a
        // hardware back key.
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /** The shorter side of the display in pixels. */
    public static int getDisplayResolution(Context context) {
        DisplayMetrics metrics = getRealMetrics(context);
        // Taking the smaller side keeps the result independent of rotation: 1080x2340 and
        // 2340x1080 both give 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isHdResolution(Context context) {
        // The limit is inclusive, so a 720x1280 display counts as HD.
        return getDisplayResolution(context) <= HD_WIDTH;
    }

    public static boolean supportFHD(Context context) {
        for (android.view.Display.Mode mode : windowManager(context).getDefaultDisplay().getSupportedModes()) {
            // Any supported display mode counts, not just the current one: a phone running at 720
            // wide that also offers a 1080 mode returns true.
            if (Math.min(mode.getPhysicalWidth(), mode.getPhysicalHeight()) >= FHD_WIDTH) {
                return true;
            }
        }
        return false;
    }

    /** A wide screen (600dp and more) shows lists side by side. */
    public static boolean supportParallelDisplay(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A foldable's unfolded main screen: near square and wide. */
    public static boolean isFoldMainScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int longSide = Math.max(config.screenWidthDp, config.screenHeightDp);
        int shortSide = Math.min(config.screenWidthDp, config.screenHeightDp);
        // The integer comparison tests for an aspect ratio under 4:3 without dividing. 768x884 dp
        // passes (884*3=2652 < 768*4=3072), and 412x915 fails because its short side is under 600.
        return shortSide >= 600 && longSide * 3 < shortSide * 4;
    }

    /** Narrow phones (under 360dp) need wrapped titles. */
    public static boolean isSmallestScreenWidth(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static long getAvailableStorage() {
        // The free bytes of the data partition.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getExternalStorageAvailableSpaceMB() {
        // Integer division truncates: 5,000,000 free bytes give 4 MB.
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() / (1024 * 1024);
    }

    private static WindowManager windowManager(Context context) {
        // The WINDOW_SERVICE system service is cast to WindowManager for the default display
        // lookups above.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
