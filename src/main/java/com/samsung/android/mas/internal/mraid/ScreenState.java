/*
 * Holds screen and view geometry converted from pixels with the density given at construction,
 * plus orientation and rotation-lock state. Setters build a rect from pixel values and write the
 * converted edges into one of two rects created once and reused. The getters return those same
 * Rect objects, so callers see later updates and any change they make alters this state.
 */
package com.samsung.android.mas.internal.mraid;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.samsung.android.mas.internal.utils.view.ViewUtils;

public class ScreenState {
    private final Rect screenRect;
    private final Rect viewRect;
    private final float density;
    private int orientation;
    private boolean rotationLocked;

    public ScreenState(float density) {
        this.density = density;
        this.screenRect = new Rect();
        this.viewRect = new Rect();
    }

    public void setScreenSize(int width, int height) {
        // The screen rect always starts at the origin, so only its right and bottom edges carry
        // the size.
        convertRect(new Rect(0, 0, width, height), screenRect);
    }

    public void setViewPosition(int x, int y, int width, int height) {
        // Width and height are turned into right and bottom edges before conversion, so converted
        // sizes come from the converted edges.
        convertRect(new Rect(x, y, x + width, y + height), viewRect);
    }

    private void convertRect(Rect src, Rect dest) {
        // Each edge is passed with density through ViewUtils.divide and cast to int, which drops
        // any fractional part.
        dest.set(
                (int) ViewUtils.divide(src.left, density),
                (int) ViewUtils.divide(src.top, density),
                (int) ViewUtils.divide(src.right, density),
                (int) ViewUtils.divide(src.bottom, density)
        );
    }

    public Rect getScreenRect() {
        return screenRect;
    }

    public Rect getViewRect() {
        return viewRect;
    }

    public String getOrientationName() {
        // Any value other than landscape, including the unset default of zero, reads as portrait.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public boolean isRotationLocked() {
        return rotationLocked;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRotationLocked(boolean locked) {
        this.rotationLocked = locked;
    }
}
