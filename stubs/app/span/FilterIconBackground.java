/*
 * Stand-in for the consent vendor SDK's background of its vendor list's filter icon (the SDK's
 * UI, which no registry serves): a filled circle in the given colour.
 */
package app.span;

import android.graphics.drawable.GradientDrawable;

public class FilterIconBackground extends GradientDrawable {

    public FilterIconBackground(int color) {
        setShape(OVAL);
        setColor(color);
    }
}
