package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the chart library is not served by the registries):
 * the entries of one line and how it is drawn (line colour and width, the circles on its points
 * and the value texts above them).
 */
public class LineDataSet implements ILineDataSet {
    private final String label;
    private List<Entry> values;
    private int color = 0xFF000000;
    private float lineWidth = Utils.convertDpToPixel(1f);
    private boolean drawCircles = true;
    private float circleRadius = Utils.convertDpToPixel(3f);
    private List<Integer> circleColors = Collections.singletonList(0xFF000000);
    private boolean drawCircleHole = true;
    private int circleHoleColor = 0xFFFFFFFF;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private boolean drawFilled = false;
    private IValueFormatter valueFormatter;
    private List<Integer> valueTextColors = Collections.singletonList(0xFF000000);
    private float valueTextSize = Utils.convertDpToPixel(12f);

    public LineDataSet(List<? extends Entry> values, String label) {
        this.label = label;
        setValues(values);
    }

    public String getLabel() {
        return label;
    }

    public List<Entry> getValues() {
        return values;
    }

    /** Replaces the entries (a null list is none). */
    public void setValues(List<? extends Entry> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    /** The entry at the index, or null past the end. */
    @Override
    public Entry getEntryForIndex(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /** In pixels (callers convert dp themselves). */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        circleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    @Override
    public int getCircleColorCount() {
        return circleColors.size();
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Tapping a point marks nothing in the stand-in chart; the flag is kept for its callers. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** The stand-in chart fills no area under a line; the flag is kept for its callers. */
    /** The stand-in's renderer draws no entry icons, so there is nothing to switch off. */
    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The set formatter, or the value with one decimal. */
    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter
                : (value, entry, dataSetIndex, viewPortHandler) -> String.format(java.util.Locale.getDefault(), "%.1f", value);
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    @Override
    public int getValueTextColor(int index) {
        return valueTextColors.get(index % valueTextColors.size());
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }
}
