package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart's Highlight (not served): the stand-in chart highlights nothing. */
public class Highlight {
}
