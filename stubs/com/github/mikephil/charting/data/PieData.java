package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (the chart library is not served by the registries): one
 * data set; the stand-in chart draws no value texts.
 */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
    }
}
