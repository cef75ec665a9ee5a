/*
 * Draws each visible set of the chart's line data, one pass after another, with paints shared
 * across passes; unlike MPAndroidChart's renderer, it uses no bitmap buffer and ignores cubic,
 * stepped and filled modes.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChartRenderer (the chart library is not served by the
 * registries): draws each visible data set of a line chart as straight segments between its
 * points, a circle on each point and the formatted value above it. Subclasses replace any of the
 * three passes (drawLinear, drawCircles, drawValues).
 */
public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XBounds mXBounds = new XBounds();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The range of entry indices a pass draws: all of the set's entries. */
    public static class XBounds {
        public int min;
        public int max;
        public int range;

        /**
         * Takes every entry whatever the zoom or scroll, whereas MPAndroidChart's XBounds keeps
         * only those in the visible x range.
         */
        public void set(LineChart chart, ILineDataSet dataSet) {
            min = 0;
            max = Math.max(0, dataSet.getEntryCount() - 1);
            range = max - min;
        }
    }

    public Paint getPaintValues() {
        return mValuePaint;
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawLinear(c, set);
        }
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 2) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mXBounds.set(mChart, dataSet);
        float[] positions = mChart.getTransformer(dataSet.getAxisDependency()).generateTransformedValuesLine(
                dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
        for (int i = 0; i + 3 < positions.length; i += 2) {
            c.drawLine(positions[i], positions[i + 1], positions[i + 2], positions[i + 3], mRenderPaint);
        }
    }

    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) continue;
            mXBounds.set(mChart, set);
            float[] positions = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int i = 0; i + 1 < positions.length; i += 2) {
                mRenderPaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(positions[i], positions[i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // Always half the circle radius here; the library uses the set's own circle
                    // hole radius.
                    c.drawCircle(positions[i], positions[i + 1], set.getCircleRadius() / 2f, mCirclePaintInner);
                }
            }
        }
    }

    /**
     * Allows values whenever there is data; the library also withholds them when there are more
     * entries than the chart's maximum visible value count times its x scale.
     */
    protected boolean isDrawingValuesAllowed(LineChart chart) {
        return chart.getLineData() != null;
    }

    protected boolean shouldDrawValues(ILineDataSet set) {
        return set.isVisible() && set.isDrawValuesEnabled();
    }

    protected void applyValueTextStyle(ILineDataSet set) {
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        LineData data = mChart.getLineData();
        for (int index = 0; index < data.getDataSets().size(); index++) {
            ILineDataSet set = data.getDataSets().get(index);
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            mXBounds.set(mChart, set);
            float[] positions = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            // The text stands clear of the circle on the point.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 2f : set.getCircleRadius();
            for (int i = 0; i + 1 < positions.length; i += 2) {
                Entry entry = set.getEntryForIndex(i / 2 + mXBounds.min);
                drawValue(c, set.getValueFormatter(), entry.getY(), entry, index,
                        positions[i], positions[i + 1] - lift, set.getValueTextColor(i / 2));
            }
        }
    }

    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex,
                          float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }
}
