/*
 * Static helpers that fade views and slide them vertically with the view's ViewPropertyAnimator.
 * Each helper first sets the start alpha, and the moving fade-ins also set the start translation,
 * then configures view.animate(). The combined helpers call a fade helper and then configure the
 * same animator again. Because view.animate() returns one animator per view, the later
 * interpolator, duration and delay apply to both the alpha and the translation.
 */
package com.samsung.android.game.gamehome.ui.oobe;

import android.view.View;
import android.view.animation.PathInterpolator;

class WelcomeAnimator {

    /**
     * A nearly linear curve, used only by the fast fades.
     */
    private static final PathInterpolator CUSTOM_INTERPOLATOR = new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f);
    /**
     * These three curves share the first control point (0.33, 0). The second point's x falls from
     * 0.67 to 0.2 to 0.1, so each later curve reaches its end sooner and eases out longer.
     */
    private static final PathInterpolator SINE_INOUT_33 = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    private static final PathInterpolator SINE_INOUT_80 = new PathInterpolator(0.33f, 0f, 0.2f, 1f);
    private static final PathInterpolator SINE_INOUT_90 = new PathInterpolator(0.33f, 0f, 0.1f, 1f);

    /**
     * startDelay is a boxed Long and is unboxed for setStartDelay, so it must not be null.
     */
    static void fastFadeOut(View view, Long startDelay) {
        view.setAlpha(1f);
        view.animate()
                .alpha(0)
                .setInterpolator(CUSTOM_INTERPOLATOR)
                .setDuration(17L)
                .setStartDelay(startDelay);
    }

    static void fastFadeOut(View view) {
        fastFadeOut(view, 0L);
    }

    static void fastFadeIn(View view, Long startDelay) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1)
                .setInterpolator(CUSTOM_INTERPOLATOR)
                .setDuration(17L)
                .setStartDelay(startDelay);
    }

    static void fastFadeIn(View view) {
        fastFadeIn(view, 0L);
    }

    static void slowFadeOut(View view, Long startDelay) {
        view.setAlpha(1f);
        view.animate()
                .alpha(0)
                .setInterpolator(SINE_INOUT_33)
                .setDuration(280L)
                .setStartDelay(startDelay);
    }

    /**
     * Behaves the same as slowFadeOut(view, 0L).
     */
    static void slowFadeOut(View view) {
        view.setAlpha(1f);
        view.animate()
                .alpha(0)
                .setInterpolator(SINE_INOUT_33)
                .setDuration(280L)
                .setStartDelay(0L);
    }

    /**
     * Differs from slowFadeOut only in its curve, SINE_INOUT_80.
     */
    private static void slowFadeOut2(View view, Long startDelay) {
        view.setAlpha(1f);
        view.animate()
                .alpha(0)
                .setInterpolator(SINE_INOUT_80)
                .setDuration(280L)
                .setStartDelay(startDelay);
    }

    private static void slowFadeIn(View view, Long startDelay) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1)
                .setInterpolator(SINE_INOUT_33)
                .setDuration(280L)
                .setStartDelay(startDelay);
    }

    /**
     * Runs 10 ms shorter than slowFadeIn and uses the SINE_INOUT_80 curve.
     */
    private static void slowFadeIn2(View view, Long startDelay) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1)
                .setInterpolator(SINE_INOUT_80)
                .setDuration(270L)
                .setStartDelay(startDelay);
    }

    /**
     * translationYBy is relative, so each call moves the view a further posY up. Example:
     * translation 0 and posY 50 ends at -50. The fade's curve and 280 ms are replaced by
     * SINE_INOUT_33 and 470 ms.
     */
    static void moveUpAndFadeOut(View view, Long startDelay, float posY) {
        slowFadeOut2(view, startDelay);
        view.animate()
                .translationYBy(-posY)
                .setInterpolator(SINE_INOUT_33)
                .setDuration(470L)
                .setStartDelay(startDelay);
    }

    static void moveUpAndFadeOut(View view, float posY) {
        slowFadeOut2(view, 0L);
        view.animate()
                .translationYBy(-posY)
                .setInterpolator(SINE_INOUT_33)
                .setDuration(470L)
                .setStartDelay(0L);
    }

    /**
     * The view starts posY below its resting place and rises to translation 0. The action runs
     * through withEndAction, which fires only if the animation ends without being cancelled.
     */
    static void moveUpAndFadeIn(View view, Long startDelay, float posY, Runnable action) {
        slowFadeIn(view, startDelay);
        view.setTranslationY(posY);
        view.animate()
                .translationY(0)
                .setInterpolator(SINE_INOUT_80)
                .setDuration(470L)
                .setStartDelay(startDelay)
                .withEndAction(action);
    }

    /**
     * Like moveUpAndFadeOut, but uses 400 ms and SINE_INOUT_90 for both properties.
     */
    static void moveUpAndFadeOut2(View view, Long startDelay, float posY) {
        slowFadeOut(view, startDelay);
        view.animate()
                .translationYBy(-posY)
                .setInterpolator(SINE_INOUT_90)
                .setDuration(400L)
                .setStartDelay(startDelay);
    }

    /**
     * The view starts posY below its resting place and settles at 0 over 380 ms with
     * SINE_INOUT_90, which overrides the fade's own settings.
     */
    static void moveUpAndFadeIn2(View view, Long startDelay, float posY) {
        slowFadeIn2(view, startDelay);
        view.setTranslationY(posY);
        view.animate()
                .translationY(0)
                .setInterpolator(SINE_INOUT_90)
                .setDuration(380L)
                .setStartDelay(startDelay);
    }
}
