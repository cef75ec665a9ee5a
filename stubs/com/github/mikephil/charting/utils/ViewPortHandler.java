package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler (the chart library is not served by the registries):
 * the chart's drawing area (the view less its offsets), handed to value formatters and used by the
 * line renderer to skip points outside it.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /** The view's size less the offsets on each side. */
    public void setContent(float width, float height, float left, float top, float right, float bottom) {
        contentRect.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    // A point counts as inside up to a pixel past the edge, so points drawn on the edge stay.
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return contentRect.right >= x - 1f;
    }

    public boolean isInBoundsY(float y) {
        return contentRect.top <= y + 1f && contentRect.bottom >= y - 1f;
    }
}
