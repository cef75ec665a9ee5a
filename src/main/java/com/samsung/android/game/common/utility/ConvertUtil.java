package com.samsung.android.game.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The old common library's conversions; the same as
 * com.samsung.android.game.gamehome.utility.ConvertUtil, which does the work.
 */
public final class ConvertUtil {

    private ConvertUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return com.samsung.android.game.gamehome.utility.ConvertUtil.dpToPx(context, dp);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return com.samsung.android.game.gamehome.utility.ConvertUtil.drawableToBitmap(drawable);
    }

    /** The day of the time as "yyyyMMdd". */
    public static String getDateFromMillis(long millis) {
        return com.samsung.android.game.gamehome.utility.ConvertUtil.getDateFromMillis(millis);
    }
}
