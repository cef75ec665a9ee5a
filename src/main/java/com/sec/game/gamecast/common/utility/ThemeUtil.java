package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

/**
 * Colours drawables with the theme's attributes, and tells whether the device's theme store has a
 * theme or an icon theme applied.
 */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** A tinted copy of the drawable [iconRes] in the colour that the theme gives [attr]. */
    public static Drawable applyTint(Context context, int iconRes, int attr) {
        Drawable drawable = context.getDrawable(iconRes);
        if (drawable == null) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            Drawable tinted = drawable.mutate();
            tinted.setTint(values.getColor(0, 0));
            return tinted;
        } finally {
            values.recycle();
        }
    }

    /** A theme counts as on whenever the system setting holds any value. */
    public static boolean isThemeOn(Context context) {
        return Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage") != null;
    }

    /** An icon theme counts as on whenever the system setting holds any value. */
    public static boolean isIconThemeOn(Context context) {
        return Settings.System.getString(context.getContentResolver(), "current_sec_appicon_theme_package") != null;
    }
}
