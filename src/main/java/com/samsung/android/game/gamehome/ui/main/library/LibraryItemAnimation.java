/*
 * Drives two view animations for library items. One is a press feedback that shrinks and dims a
 * view, then restores it. The other is an endless vertical bounce, held in a field so a later call
 * can cancel it.
 */
package com.samsung.android.game.gamehome.ui.main.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LibraryItemAnimation {

    private static final float INIT_SCALE = 1.f;
    private static final float INIT_ALPHA = 1.f;

    private static final float TARGET_SCALE = 0.9f;
    private static final float TARGET_ALPHA = 0.7f;

    private final int mDelta = 7;
    private final int mDuration = 400;
    private Animation mInfiniteBounceAnimator;

    /**
     * Uses the view's property animator; the stop method animates back to full scale and alpha
     * from whatever state the view is in.
     */
    static void startTouchFeedbackAnimation(View view) {
        view.animate().alpha(TARGET_ALPHA).scaleX(TARGET_SCALE).scaleY(TARGET_SCALE);
    }

    static void stopTouchFeedbackAnimation(View view) {
        view.animate().alpha(INIT_ALPHA).scaleX(INIT_SCALE).scaleY(INIT_SCALE);
    }

    void startBounceAnimation(View view) {
        // Cancels any earlier bounce first, so each instance runs at most one.
        stopBounceAnimation();

        float from = view.getTranslationY();
        float to = from + mDelta;
        // With translationY 0, the view moves between -7 and 7 pixels; REVERSE with INFINITE
        // repeat swings it back and forth every 400 ms until stopBounceAnimation is called.
        mInfiniteBounceAnimator = new TranslateAnimation(0.0f, 0.0f, from - 7, to);
        mInfiniteBounceAnimator.setRepeatMode(Animation.REVERSE);
        mInfiniteBounceAnimator.setRepeatCount(Animation.INFINITE);
        mInfiniteBounceAnimator.setDuration(mDuration);
        view.startAnimation(mInfiniteBounceAnimator);
    }

    void stopBounceAnimation() {
        if (mInfiniteBounceAnimator != null) {
            mInfiniteBounceAnimator.cancel();
            mInfiniteBounceAnimator = null;
        }
    }
}
