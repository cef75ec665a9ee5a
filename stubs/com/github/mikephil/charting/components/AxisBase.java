package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's AxisBase (the chart library is not served by the registries): an
 * axis' switches, its fixed bounds (NaN while the data decides) and its limit lines. The stand-in
 * chart draws no axis line, grid or labels; it draws the limit lines.
 */
public abstract class AxisBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData = false;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or the given data minimum when none was set. */
    public float getAxisMinimum(float dataMin) {
        return Float.isNaN(axisMinimum) ? dataMin : axisMinimum;
    }

    public float getAxisMaximum(float dataMax) {
        return Float.isNaN(axisMaximum) ? dataMax : axisMaximum;
    }
}
