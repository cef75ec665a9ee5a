package com.samsung.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen measures for the payment and notice SDK dialogs: the orientation, and dialog widths taken
 * from the current screen width (a margin in dp off it, or a percentage of it).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The screen width less the given margin (dp, both sides together). */
    public static int getDialogWidth(Activity activity, int marginDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.max(0, metrics.widthPixels - Math.round(marginDp * metrics.density));
    }

    /** The same width rule as getDialogWidth, under the name the pay activity dialog calls. */
    public static int calculateWidth(Activity activity, int marginDp) {
        return getDialogWidth(activity, marginDp);
    }

    /** The given percentage of the screen width. */
    public static int getWidthByPercent(Activity activity, int percent) {
        return activity.getResources().getDisplayMetrics().widthPixels * percent / 100;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's width and height, in pixels. */
    public static int[] getScreenSize(Activity activity) {
        return new int[] {getScreenWidth(activity), getScreenHeight(activity)};
    }
}
