package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Colours drawables with the theme's attributes.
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
}
