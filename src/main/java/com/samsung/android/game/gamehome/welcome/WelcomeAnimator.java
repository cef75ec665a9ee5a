/*
 * Fades and vertically slides views through each view's ViewPropertyAnimator. Every method first
 * snaps the view to its starting alpha or offset, then queues the target value with a duration and
 * start delay in milliseconds. The combined methods layer a fade helper and a slide onto the same
 * view's animator, and only moveUpAndFadeIn reports completion through a Runnable. The Long
 * startDelay is unboxed, so it must not be null.
 */
package com.samsung.android.game.gamehome.welcome;

import android.view.View;
import android.view.animation.PathInterpolator;

class WelcomeAnimator {
    private final static PathInterpolator SINE_INOUT_80 = new PathInterpolator(0.33f, 0f, 0.2f, 1f);
    private final static PathInterpolator SINE_INOUT_90 = new PathInterpolator(0.33f, 0f, 0.1f, 1f);
    private final static PathInterpolator SINE_INOUT_33 = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    /**
     * Both control points lie on the diagonal, so this curve is exactly linear.
     */
    private final static PathInterpolator CUSTOM_INTERPOLATOR = new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f);

    static void fastFadeOut(View view, Long startDelay) {
        view.setAlpha(1.0f);
        view.animate().alpha(0.0f).setInterpolator(CUSTOM_INTERPOLATOR)
                .setDuration(17).setStartDelay(startDelay);
    }

    static void fastFadeIn(View view, Long startDelay) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setInterpolator(CUSTOM_INTERPOLATOR)
                .setDuration(17).setStartDelay(startDelay);
    }

    static void slowFadeOut(View view, Long startDelay) {
        view.setAlpha(1.0f);
        view.animate().alpha(0.0f).setInterpolator(SINE_INOUT_33)
                .setDuration(280).setStartDelay(startDelay);
    }

    private static void slowFadeOut2(View view, Long startDelay) {
        view.setAlpha(1.0f);
        view.animate().alpha(0.0f).setInterpolator(SINE_INOUT_80)
                .setDuration(280).setStartDelay(startDelay);
    }

    private static void slowFadeIn(View view, Long startDelay) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setInterpolator(SINE_INOUT_33)
                .setDuration(280).setStartDelay(startDelay);
    }

    private static void slowFadeIn2(View view, Long startDelay) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setInterpolator(SINE_INOUT_80)
                .setDuration(270).setStartDelay(startDelay);
    }


    static void moveUpAndFadeOut(View view, Long startDelay, float pix) {
        slowFadeOut2(view, startDelay);
        // translationYBy moves relative to the current offset, so with pix 40 a view at rest ends
        // at -40, forty pixels up.
        view.animate().translationYBy(-pix).setInterpolator(SINE_INOUT_33)
                .setDuration(470).setStartDelay(startDelay);
    }


    //fadein is executed prior to translationY
    static void moveUpAndFadeIn(View view, Long startDelay, float pix, Runnable r) {
        slowFadeIn(view, startDelay);
        // Placing the view pix below its rest position, for example 40 px, lets translationY(0)
        // slide it up those 40 px to its laid-out spot.
        view.setTranslationY(pix);
        // withEndAction runs r only if this animation ends normally, not if it is cancelled.
        view.animate().translationY(0).setInterpolator(SINE_INOUT_80)
                .setDuration(470).setStartDelay(startDelay).withEndAction(r);
    }

    static void moveUpAndFadeOut2(View view, Long startDelay, float pix) {
        slowFadeOut(view, startDelay);
        view.animate().translationYBy(-pix).setInterpolator(SINE_INOUT_90)
                .setDuration(400).setStartDelay(startDelay);
    }


    static void moveUpAndFadeIn2(View view, Long startDelay, float pix) {
        slowFadeIn2(view, startDelay);
        // Uses the same start-below-then-return pattern as moveUpAndFadeIn, but without a
        // completion callback.
        view.setTranslationY(pix);
        view.animate().translationY(0).setInterpolator(SINE_INOUT_90)
                .setDuration(380).setStartDelay(startDelay);
    }

}
