package com.samsung.ui.util;

import android.content.Context;

/** Display measures for the payment SDK's screens: dp to pixels and the screen's size in pixels. */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
