/*
 * Static helpers for window and device state: the status bar color and one UI visibility bit, an
 * app-details settings intent, orientation, the app's task list, and desktop or tablet detection.
 * isDesktopMode picks its source by platform version and returns false on any exception.
 * isDexOrTabletMode combines DeviceUtil's desktop check with isTablet's feature lookup. No state
 * is kept between calls.
 */
package com.samsung.android.game.common.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.data.SettingData;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class DeXUtil {

    public static void changeSystemUI(Activity activity, int statusBarColor, boolean isDarkColor) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // The setter is skipped when the window already has this color.
        if (window.getStatusBarColor() != statusBarColor) {
            window.setStatusBarColor(statusBarColor);
        }

        if (isDarkColor) {
            // OR sets the 8192 bit and keeps the other flags; -8193 is the bitwise complement of
            // 8192, so the else branch clears only that bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }

    public static void changeSystemUI(Activity activity, Drawable drawable, boolean isDarkColor) {
        activity.getWindow().setBackgroundDrawable(drawable);
        // The status bar is made transparent, and the same 8192 bit is applied as in the color
        // overload.
        changeSystemUI(activity, Color.TRANSPARENT, isDarkColor);
    }

    @NonNull
    public static Intent getAppDetailsIntent(String packageName) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Produces a data URI of the form package:<packageName>, which the app-details settings
        // screen uses to pick the app.
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    public static int getOrientation(@NonNull Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation;
    }

    public static List<ActivityManager.AppTask> getTask(Context context) {
        List<ActivityManager.AppTask> taskList;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            taskList = am.getAppTasks();
            // Both a null result and an IllegalArgumentException become an empty list, so callers
            // never receive null.
            if (taskList == null) {
                taskList = new ArrayList<>();
            }
        } catch (IllegalArgumentException e) {
            taskList = new ArrayList<>();
        }
        return taskList;
    }

    public static boolean isDesktopMode(Context context, Configuration newConfig) {
        boolean isDexMode;
        try {
            // At or above 80200 the flag comes from newConfig, and a value of 1 means enabled.
            // Below that, DeviceUtil decides from the context.
            if (PlatformUtil.getSepVersion(context) >= 80200) {
                // 1 means the desktop mode is enabled
                isDexMode = com.samsung.android.view.SemViewExtensionsKt.getSemDesktopModeEnabled(newConfig) == 1;
            } else {
                isDexMode = DeviceUtil.isDesktopMode(context);
            }
        } catch (Exception ex) {
            isDexMode = false;
        }
        return isDexMode;
    }

    public static boolean isDexOrTabletMode(Context context) {
        LogUtil.i("Game Launcher UI Desktop mode: " + (DeviceUtil.isDesktopMode(context) || isTablet(context)));
        // DeviceUtil.isDesktopMode is checked first; isTablet runs only when it returns false.
        return (DeviceUtil.isDesktopMode(context) || isTablet(context));
    }

    public static boolean isKoreaUsaMarket(Context context) {
        return SettingData.isVideoContentSupported(context);
    }

    public static boolean isTablet(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        // A null package manager gives false. Any one of the three tablet feature flags is enough
        // for true.
        return pm != null && (pm.hasSystemFeature("com.samsung.feature.device_category_tablet")
                                || pm.hasSystemFeature("com.samsung.feature.device_category_tablet_high_end")
                                || pm.hasSystemFeature("com.samsung.feature.device_category_tablet_low_end"));
    }
}
