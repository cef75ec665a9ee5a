package com.yalantis.ucrop.util;

import android.graphics.RectF;

/**
 * Stand-in for uCrop's rectangle helpers (uCrop is not served by the registries): a rectangle's
 * corners as a point array, and the bounds of such an array.
 */
public final class RectUtils {
    private RectUtils() {
    }

    /** The corners clockwise from the top left: x0, y0, x1, y1, ... */
    public static float[] getCornersFromRect(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** The axis-aligned bounds of the points in the array. */
    public static RectF trapToRect(float[] points) {
        RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = points[i - 1];
            float y = points[i];
            r.left = Math.min(r.left, x);
            r.top = Math.min(r.top, y);
            r.right = Math.max(r.right, x);
            r.bottom = Math.max(r.bottom, y);
        }
        r.sort();
        return r;
    }
}
