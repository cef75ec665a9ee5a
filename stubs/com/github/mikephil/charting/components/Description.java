package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served): the stand-in chart draws no description. */
public class Description {
}
