package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the chart library is not served by the registries): one point
 * of a line chart, its x and y value.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The older API's name for the value of an entry made as Entry(value, index): its first argument. */
    public float getVal() {
        return x;
    }
}
