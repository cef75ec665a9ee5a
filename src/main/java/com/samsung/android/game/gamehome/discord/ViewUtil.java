/*
 * View helpers: the theme background colour, a cap on the font scale applied to TextViews, tooltip
 * text set together with the content description, and hiding rounded corners by calling
 * semSetRoundedCorners with 0 through SemMembers when PlatformUtil.overSep10 is true.
 */
package com.samsung.android.game.gamehome.discord;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gamehome.utility.PlatformUtil;
import com.samsung.android.game.libse.SemMembers;

public class ViewUtil {
    public static final float MAX_FONT_SCALE = 1.2f;
    public static final float DEX_MAX_FONT_SCALE = 1.7f;

    private ViewUtil() {
    }

    /**
     * The theme's background colour (android:colorBackground); defaultColor when the theme sets
     * none.
     */
    public static int getBackgroundColor(Context context, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)) {
            return defaultColor;
        }
        // A resource id means the attribute refers to a colour resource, which is resolved with
        // getColor; otherwise the resolved data holds the colour value itself.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static void setMaxFontScale(Context context, TextView textView) {
        setMaxFontScale(context, textView, MAX_FONT_SCALE);
    }

    /**
     * A null context or view does nothing. The current pixel size is divided by scaledDensity,
     * which already includes the system font scale, and then multiplied by the scale capped at
     * maxFontScale. For example, 20sp at density 2 and font scale 1.5 is 60px; 60 / 3 = 20, and 20
     * × 1.2 = 24 dip.
     */
    public static void setMaxFontScale(Context context, TextView textView, float maxFontScale) {
        if (context == null || textView == null) {
            return;
        }
        float curFontScale = context.getResources().getConfiguration().fontScale;
        curFontScale = curFontScale > maxFontScale ? maxFontScale : curFontScale;
        float textSize = textView.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity * curFontScale;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public static void applyViewTooltipText(View v, int resId) {
        applyViewTooltipText(v, v.getContext().getString(resId));
    }

    /**
     * The tooltip is set only from Android O onward, while the content description is always set.
     */
    public static void applyViewTooltipText(View v, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.setTooltipText(text);
        }
        v.setContentDescription(text);
    }

    public static void hideRoundedCorner(View view) {
        if (PlatformUtil.overSep10(view.getContext())) {
            SemMembers.call(RuntimeException.class, view, "semSetRoundedCorners", 0);
        }
    }
}
