package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's LimitLine (not served): a horizontal line at a value, in its colour
 * and width, solid or dashed.
 */
public class LimitLine {
    private final float limit;
    private int lineColor = 0xFF000000;
    private float lineWidth = 1f;
    private DashPathEffect dashPathEffect;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    /** In dp, as the line's other lengths. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return Utils.convertDpToPixel(lineWidth);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(
                new float[]{Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
