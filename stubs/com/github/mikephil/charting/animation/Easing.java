package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing options (the chart library is not served by the registries);
 * the stand-in chart draws its final state without animating.
 */
public class Easing {
    public enum EasingOption {
        Linear,
        EaseOutSine
    }
}
