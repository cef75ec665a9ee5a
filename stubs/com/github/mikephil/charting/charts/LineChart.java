package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served by the registries): a
 * view that scales its data into the content area (the view less its offsets; x by the x axis'
 * bounds, y from the smallest to the largest value), draws the left axis' limit lines and hands
 * the lines, circles and values to its renderer. No touch, zoom, grid, axis labels, legend or
 * description; a chart without data draws its no-data text.
 */
public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);
    private LineData data;
    private String noDataText = "";
    private final RectF offsets = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return transformer;
    }

    public LineChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    // The stand-in takes no touch input: dragging, scaling, zooming and highlighting stay off.
    public void setDragEnabled(boolean enabled) {
    }

    public boolean isDragEnabled() {
        return false;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** The stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** The stand-in adds no automatic offsets, so the minimum has nothing to bound. */
    public void setMinOffset(float minOffset) {
    }

    /** The content area's distance from each edge, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Space added around the content area, in dp; the stand-in computes no automatic offsets, so
     * these are the content area's offsets.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setViewPortOffsets(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animator.animateY(durationMillis, easing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            noDataPaint.setTextAlign(Paint.Align.CENTER);
            noDataPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        viewPortHandler.setContent(getWidth(), getHeight(), offsets.left, offsets.top, offsets.right, offsets.bottom);
        float[] xRange = data.getXRange();
        float[] yRange = data.getYRange();
        float xMin = xAxis.getAxisMinimum(xRange[0]);
        float yMin = axisLeft.getAxisMinimum(yRange[0]);
        transformer.prepareMatrixValuePx(xMin, xAxis.getAxisMaximum(xRange[1]) - xMin,
                axisLeft.getAxisMaximum(yRange[1]) - yMin, yMin);
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        renderer.drawData(canvas);
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);
    }

    private void drawLimitLines(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        float[] point = new float[2];
        for (LimitLine line : axisLeft.getLimitLines()) {
            point[1] = line.getLimit();
            transformer.pointValuesToPixel(point);
            limitPaint.setStyle(Paint.Style.STROKE);
            limitPaint.setColor(line.getLineColor());
            limitPaint.setStrokeWidth(line.getLineWidth());
            limitPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, point[1], content.right, point[1], limitPaint);
        }
    }
}
