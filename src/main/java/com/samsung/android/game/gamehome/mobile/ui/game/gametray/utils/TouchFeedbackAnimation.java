/*
 * Touch listener that, on finger down, animates a view's alpha toward 0.7 and its scale toward 0.9
 * over 150 ms. On up or cancel it snaps the view back to full alpha and scale and cancels the
 * animation if it is still running. One instance tracks one view at a time, and a new down resets
 * the previous view first.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.animation.animation.AnimationListener;
import com.samsung.android.game.animation.animation.SAnimation;

/**
 * Animate alpha and scale when finger down, returns when finger removed.
 */
public class TouchFeedbackAnimation implements View.OnTouchListener {

    private final long mDuration = 150;
    private final float mInitAlpha = 1f;
    private final float mTargetAlpha = 0.7f;
    private final float mInitScale = 1f;
    private final float mTargetScale = 0.9f;

    private View mView;
    private SAnimation mAnimator;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
        }
        return false; //pass event to underlay view
    }

    private void start(View view) {
        stop();
        mView = view;
        mAnimator = SAnimation.animate(view)
                .alpha(mTargetAlpha, mInitAlpha)
                .scale(mTargetScale, mInitScale)
                .duration(mDuration)
                .onFinish(new AnimationListener.Finish() {
                    @Override
                    public void onFinish() {
                        // Clearing both fields after the animation ends leaves a later stop with
                        // nothing to reset or cancel.
                        mAnimator = null;
                        mView = null;
                    }
                })
                .start();
    }

    private void stop() {
        // The view is reset before the animation is cancelled.
        if (mView != null) {
            mView.setAlpha(mInitAlpha);
            mView.setScaleX(mInitScale);
            mView.setScaleY(mInitScale);
            mView = null;
        }

        // A finished animator is already null through onFinish, so only a running one is cancelled
        // here.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
