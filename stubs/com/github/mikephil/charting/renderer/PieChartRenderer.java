package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChartRenderer (the chart library is not served by the
 * registries): draws the pie chart's data set as slices in the set's colours, from the chart's
 * rotation angle clockwise, and the hole in the middle; no labels or values.
 */
public class PieChartRenderer {
    protected final PieChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas canvas) {
        PieDataSet set = mChart.getData() == null ? null : mChart.getData().getDataSet();
        if (set == null || set.getEntries().isEmpty()) {
            return;
        }
        int width = mChart.getWidth() - mChart.getPaddingLeft() - mChart.getPaddingRight();
        int height = mChart.getHeight() - mChart.getPaddingTop() - mChart.getPaddingBottom();
        float size = Math.min(width, height);
        float left = mChart.getPaddingLeft() + (width - size) / 2f;
        float top = mChart.getPaddingTop() + (height - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0f) {
            return;
        }
        // With the hole on, each slice is a stroked arc between the hole and the rim, so a
        // transparent hole shows what lies behind the chart.
        boolean hole = mChart.isDrawHoleEnabled();
        float ring = size / 2f * (1f - mChart.getHoleRadius() / 100f);
        if (hole) {
            bounds.inset(ring / 2f, ring / 2f);
        }
        mRenderPaint.setStyle(hole ? Paint.Style.STROKE : Paint.Style.FILL);
        mRenderPaint.setStrokeWidth(ring);
        float start = mChart.getRotationAngle();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total * mAnimator.getPhaseY();
            mRenderPaint.setColor(colors.isEmpty() ? 0xFF808080 : colors.get(i % colors.size()));
            canvas.drawArc(bounds, start, sweep, !hole, mRenderPaint);
            start += sweep;
        }
        if (hole) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mChart.getHoleColor());
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2f - ring, mRenderPaint);
        }
    }
}
