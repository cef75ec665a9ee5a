/*
 * Visibility transition that slides views horizontally by the full width of the scene root, over
 * 200 ms with deceleration. When forward, appearing views enter from the right and disappearing
 * views leave to the left. When not forward, both directions are mirrored, so entering and leaving
 * views always move the same way. Each animator resets translationX to 0 when it ends, so no view
 * is left offset.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.dex.utils.animation.SimpleAnimatorListener;

class DexSequentialSlide extends Visibility {
    /**
     * Duration in milliseconds for both the enter slide and the exit slide.
     */
    private static final long ID_SEQ_DURATION = 200;

    private final boolean mForwardAnimation;

    public DexSequentialSlide(boolean forwardAnimation) {
        mForwardAnimation = forwardAnimation;
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        super.captureEndValues(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // With no end values, no animator is returned and the view appears without sliding.
        if (endValues == null) return null;

        Animator animator;
        final float factor = mForwardAnimation ? 1f : -1f;
        // With a scene root 1000 px wide, forward animates translationX from 1000 to 0, and
        // backward animates it from -1000 to 0.
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, factor * sceneRoot.getWidth(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(ID_SEQ_DURATION);
        animator.addListener(new TranslationListener(view));

        return animator;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null) return null;

        Animator animator;
        final float factor = mForwardAnimation ? 1f : -1f;

        // With a scene root 1000 px wide, forward animates translationX from 0 to -1000, and
        // backward animates it from 0 to 1000.
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -factor * sceneRoot.getWidth());
        animator.setDuration(ID_SEQ_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new TranslationListener(view));

        return animator;
    }

    private static class TranslationListener extends SimpleAnimatorListener {

        @NonNull
        private final View mView;

        public TranslationListener(@NonNull View mView) {
            this.mView = mView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            reset();
        }

        private void reset() {
            mView.setTranslationX(0);
        }
    }
}
