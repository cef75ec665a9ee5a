/*
 * Bobs a view up and down between -7 and +7 pixels of its place, 300 ms per leg, reversing and
 * repeating until stop cancels it. start calls stop first, so each instance drives only one
 * animation at a time.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * It will be repeat animation till stop method will called
 */
public class InfiniteBounceAnimation {
    private static final String TAG = InfiniteBounceAnimation.class.getSimpleName();
    private final int mDelta = 7;
    private final int mDuration = 300;
    private Animation mAnimator;

    public void start(View view) {
        stop();

        float y = view.getTranslationY();
        // Offsets are pixels relative to the view's laid-out position; X stays at 0.
        mAnimator = new TranslateAnimation(
                0,
                0,
                -mDelta, mDelta
        );
        mAnimator.setRepeatMode(Animation.REVERSE);
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setDuration(mDuration);

        view.startAnimation(mAnimator);
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
