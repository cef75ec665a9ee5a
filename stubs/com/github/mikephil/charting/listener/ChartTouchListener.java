package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (the chart library is not served by the
 * registries): turns a chart's touches into the taps, long presses and flings its
 * OnChartGestureListener hears, between a gesture start (down) and end (up or cancel). The stand-in
 * charts neither zoom, drag nor rotate.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {
    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final OnChartGestureListener listener;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public ChartTouchListener(OnChartGestureListener listener) {
        this.listener = listener;
    }

    /** Called by the chart for each touch event after its gesture detector has seen it. */
    public void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onChartGestureStart(event, lastGesture);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onChartGestureEnd(event, lastGesture);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastGesture = ChartGesture.NONE;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        listener.onChartSingleTapped(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        listener.onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        listener.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        listener.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }
}
