package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis (not served): a value axis, on the left or the right. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }
}
