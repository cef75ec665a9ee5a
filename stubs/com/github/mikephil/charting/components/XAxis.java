package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis (not served): the entries' x axis. */
public class XAxis extends AxisBase {
}
