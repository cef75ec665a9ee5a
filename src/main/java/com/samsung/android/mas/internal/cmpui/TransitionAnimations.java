/*
 * Builds paired horizontal slide animations for swapping two views. Sliding in moves the old view
 * 120dp left while the new one enters from the right screen edge, and sliding out reverses that.
 * Each factory returns an unstarted AnimatorSet that plays both animators together, so the caller
 * must start it and handle the end state.
 */
package com.samsung.android.mas.internal.cmpui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class TransitionAnimations {
    // Shared interpolators
    private static final android.view.animation.Interpolator fastInterpolator =
            new PathInterpolator(0.22f, 0.5f, 0f, 1f);
    /**
     * Its first control point rises only to 0.25, against 0.5 for fastInterpolator, so motion
     * starts more gently; it is used by the 400 ms slide-out.
     */
    private static final android.view.animation.Interpolator slowInterpolator =
            new PathInterpolator(0.22f, 0.25f, 0f, 1f);

    public static AnimatorSet createSlideInAnimation(View viewToHide, View viewToShow) {
        DisplayMetrics dm = viewToHide.getResources().getDisplayMetrics();
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(viewToHide, "translationX",
                0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -120f, dm));
        hideAnim.setDuration(450);
        hideAnim.setInterpolator(fastInterpolator);
        // Starts a full screen width to the right, so the view enters from off-screen.
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(viewToShow, "translationX",
                dm.widthPixels, 0f);
        showAnim.setDuration(450);
        showAnim.setInterpolator(fastInterpolator);
        AnimatorSet slideInAnim = new AnimatorSet();
        slideInAnim.playTogether(hideAnim, showAnim);
        return slideInAnim;
    }

    public static AnimatorSet createSlideOutAnimation(View viewToHide, View viewToShow) {
        DisplayMetrics dm = viewToHide.getResources().getDisplayMetrics();
        // The shown view returns from the -120dp offset to 0 while the hidden view leaves to the
        // right, mirroring the slide-in.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(viewToShow, "translationX",
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -120f, dm), 0f);
        hideAnim.setDuration(400);
        hideAnim.setInterpolator(slowInterpolator);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(viewToHide, "translationX",
                0f, dm.widthPixels);
        showAnim.setDuration(400);
        showAnim.setInterpolator(slowInterpolator);
        AnimatorSet slideOutAnim = new AnimatorSet();
        slideOutAnim.playTogether(hideAnim, showAnim);
        return slideOutAnim;
    }
}
