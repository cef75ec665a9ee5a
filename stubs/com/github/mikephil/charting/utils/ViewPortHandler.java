package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler (the chart library is not served by the registries):
 * the chart's drawing area, handed to value formatters; the stand-in chart draws no line chart, so it
 * holds nothing.
 */
public class ViewPortHandler {
}
