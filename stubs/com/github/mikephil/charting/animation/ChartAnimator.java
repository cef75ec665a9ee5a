package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Stand-in for MPAndroidChart's ChartAnimator (not served): the phases (0 to 1) by which a chart
 * draws its values, animated over time with a redraw on each step.
 */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(animation -> phaseY = (float) animation.getAnimatedValue());
        animator.addUpdateListener(listener);
        animator.start();
    }
}
