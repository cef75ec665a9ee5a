/*
 * Builds paired horizontal slide animations for moving between nested consent screens. Each method
 * moves two views at once over the same duration and interpolator, and returns an AnimatorSet that
 * the caller must start. A fixed 120 dp offset is converted to pixels for the current display.
 * Forward moves take 450 ms and backward moves take 400 ms.
 */
package com.samsung.android.mas.internal.cmpui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class SlideAnimations {
    /**
     * The distance is in dp so it covers the same physical distance on any screen density.
     */
    private static final float SLIDE_DISTANCE_DP = 120f;

    private static final long FORWARD_DURATION = 450;
    private static final long BACKWARD_DURATION = 400;

    private static final Interpolator slideInInterpolator =
        createSlideInInterpolator();
    private static final Interpolator slideOutInterpolator =
        createSlideOutInterpolator();

    /**
     * Forward navigation: current pushed left, newView slides in from right
     */
    public static AnimatorSet createForwardSlide(View current, View newView) {
        DisplayMetrics metrics = current.getResources().getDisplayMetrics();
        // The value is negated so the outgoing view moves left. Example: at density 2.0, -120 dp
        // becomes -240 px.
        float offsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -SLIDE_DISTANCE_DP, metrics);

        ObjectAnimator currentAnim = ObjectAnimator
            .ofFloat(current, "translationX", 0f, offsetPx);
        currentAnim.setDuration(FORWARD_DURATION);
        currentAnim.setInterpolator(slideInInterpolator);

        ObjectAnimator newAnim = ObjectAnimator
            .ofFloat(newView, "translationX", metrics.widthPixels, 0f);
        newAnim.setDuration(FORWARD_DURATION);
        newAnim.setInterpolator(slideInInterpolator);

        AnimatorSet set = new AnimatorSet();
        // Both animators run in parallel for 450 ms.
        set.playTogether(currentAnim, newAnim);
        return set;
    }

    /**
     * Backward navigation: parent slides in from left, current slides out to right
     */
    public static AnimatorSet createBackwardSlide(View current, View parent) {
        DisplayMetrics metrics = current.getResources().getDisplayMetrics();
        float offsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -SLIDE_DISTANCE_DP, metrics);

        ObjectAnimator parentAnim = ObjectAnimator
            .ofFloat(parent, "translationX", offsetPx, 0f);
        parentAnim.setDuration(BACKWARD_DURATION);
        parentAnim.setInterpolator(slideOutInterpolator);

        ObjectAnimator currentAnim = ObjectAnimator
            .ofFloat(current, "translationX", 0f, metrics.widthPixels);
        currentAnim.setDuration(BACKWARD_DURATION);
        currentAnim.setInterpolator(slideOutInterpolator);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(parentAnim, currentAnim);
        return set;
    }

    private static Interpolator createSlideInInterpolator() {
        // The forward and backward curves differ only in the second control value.
        return PathInterpolatorCompat.create(0.22f, 0.5f, 0f, 1f);
    }

    private static Interpolator createSlideOutInterpolator() {
        return PathInterpolatorCompat.create(0.22f, 0.25f, 0f, 1f);
    }
}
