/*
 * Collects property animations for a fixed set of views and turns them into configured animators
 * for SAnimation to play. Each property call such as scale or alpha creates one ObjectAnimator per
 * view and stores it. Duration and repeat settings sit in a shared params object and are applied
 * only when createAnimators runs, so they reach every stored animator whatever order the calls
 * came in. with, after and start forward to the owning SAnimation, which groups builders into
 * stages and calls createAnimators when a stage begins. Start, finish and repeat listeners live on
 * the builder, and each fires at most once across all of its animators.
 */
package com.samsung.android.game.animation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import android.util.Property;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class AnimationBuilder {

    /**
     * Animators in insertion order; createAnimators returns this same list object.
     */
    private final List<Animator> mAnimators = new LinkedList<>();
    /**
     * Shared timing settings read by createAnimators; the defaults are a 300 ms duration, no delay
     * and a repeat count of 0, which plays once.
     */
    private final AnimationParams mAnimationParams = new AnimationParams();

    /**
     * Target views; each property call adds one animator per view here, so three views and scale
     * give six animators.
     */
    private final View[] mViews;

    private SAnimation mAnimation;
    private AnimationListener.Finish mFinishListener;
    private AnimationListener.Repeat mRepeatListener;
    private AnimationListener.Start mStartListener;

    public AnimationBuilder(@NonNull SAnimation animation, @NonNull View... views) {
        mViews = views;
        mAnimation = animation;
    }

    /**
     * Returns a new builder in the same stage, so its animators start together with this one's.
     */
    public AnimationBuilder with(View... views) {
        return mAnimation.with(views);
    }

    /**
     * Returns a new builder in a fresh stage that starts once the latest stage has ended.
     */
    public AnimationBuilder after(View... views) {
        return mAnimation.after(views);
    }

    public AnimationBuilder scaleX(float... value) {
        return addAnimator(View.SCALE_X, value);
    }

    public AnimationBuilder scaleY(float... value) {
        return addAnimator(View.SCALE_Y, value);
    }

    /**
     * Adds two animators per view, one for each axis, both using the same values.
     */
    public AnimationBuilder scale(float... value) {
        addAnimator(View.SCALE_X, value);
        addAnimator(View.SCALE_Y, value);
        return this;
    }

    public AnimationBuilder alpha(float... value) {
        addAnimator(View.ALPHA, value);
        return this;
    }

    public AnimationBuilder translationX(float... value) {
        return addAnimator(View.TRANSLATION_X, value);
    }

    public AnimationBuilder translationY(float... value) {
        return addAnimator(View.TRANSLATION_Y, value);
    }

    /**
     * Sets the pivot on the views at once rather than when the animation starts.
     */
    public AnimationBuilder setPivotX(float pivotX) {
        for (View view : mViews) {
            ViewCompat.setPivotX(view, pivotX);
        }
        return this;
    }

    public AnimationBuilder setPivotY(float pivotY) {
        for (View view : mViews) {
            ViewCompat.setPivotY(view, pivotY);
        }
        return this;
    }

    public AnimationBuilder rotationX(float... value) {
        return addAnimator(View.ROTATION_X, value);
    }

    public AnimationBuilder rotationY(float... value) {
        return addAnimator(View.ROTATION_Y, value);
    }

    /**
     * The duration is only stored here and is copied to every animator in createAnimators, so
     * calling this after the property calls still takes effect.
     */
    public AnimationBuilder duration(long duration) {
        mAnimationParams.setDuration(duration);
        return this;
    }

    /**
     * With one value, ObjectAnimator animates from the property's current value to that value;
     * with several values, it passes through each of them in order.
     */
    private AnimationBuilder addAnimator(Property<View, Float> propertyName, float... value) {
        for (View view : mViews) {
            mAnimators.add(ObjectAnimator.ofFloat(view, propertyName, value));
        }
        return this;
    }

    private AnimationBuilder addAnimator(String propertyName, float... value) {
        for (View view : mViews) {
            mAnimators.add(ObjectAnimator.ofFloat(view, propertyName, value));
        }
        return this;
    }

    /**
     * SAnimation calls this when the builder's stage starts; it copies the shared params onto each
     * stored animator and attaches the one-shot listeners.
     */
    public List<Animator> createAnimators() {
        for (Animator animator : mAnimators) {
            animator.setDuration(mAnimationParams.getDuration());
            animator.setStartDelay(mAnimationParams.getDelay());

            // Repeat settings exist only on ValueAnimator, so the cast is guarded by this check.
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.setRepeatCount(mAnimationParams.getRepeatCount());
                valueAnimator.setRepeatMode(mAnimationParams.getRepeatMode());
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);

                        // listeners fire once, then are released
                        if (mRepeatListener != null) {
                            mRepeatListener.onRepeat();
                            mRepeatListener = null;
                        }
                    }
                });
            }

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // The first of this builder's animators to start calls the listener; clearing
                    // the field makes the rest skip it.
                    if (mStartListener != null) {
                        mStartListener.onStart();
                        mStartListener = null;
                    }

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The first of this builder's animators to end triggers it, and clearing the
                    // field means later ends skip it.
                    if (mFinishListener != null) {
                        mFinishListener.onFinish();
                        mFinishListener = null;
                    }
                }


            });
        }
        return mAnimators;
    }

    /**
     * Starts the whole SAnimation from its front stage, not only this builder.
     */
    public SAnimation start() {
        mAnimation.start();
        return mAnimation;
    }

    /**
     * Resets each view's alpha, scale, translation and rotation to their defaults through
     * AnimationUtils.clear.
     */
    public void cancel() {
        for (View view : mViews) {
            AnimationUtils.clear(view);
        }
    }

    /**
     * Adds ready-made settings and animators. TOUCH_DOWN sets 200 ms and moves scale to 0.8 and
     * alpha to 0.7 from their current values, TOUCH_UP sets both back to 1, and any other value
     * adds nothing.
     */
    public AnimationBuilder preloaded(EAnimationTypes types) {
        switch (types) {
            case TOUCH_DOWN:
                duration(200);
                scale(0.8f);
                alpha(0.7f);
                break;
            case TOUCH_UP:
                duration(200);
                scale(1f);
                alpha(1f);
                break;
            // Infinite repeats in reverse mode make the translation and the rotation run 0, -4, 4,
            // 0 swing back and forth until the set is cancelled.
            case SHAKE:
                duration(250);
                repeatCount(ValueAnimator.INFINITE);
                repeatMode(ValueAnimator.REVERSE);
                custom(new AnimationListener.Update() {
                    @Override
                    public void onUpdate(View view, float value) {
                        view.setTranslationY(value);
                    }
                }, -50f);
                custom(new AnimationListener.Update() {
                    @Override
                    public void onUpdate(View view, float value) {
                        view.setRotation(value);
                    }
                }, 0f, -4f, 4f, 0f);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Drives arbitrary per-frame changes: one ValueAnimator per view interpolates the values and
     * passes each frame's value, together with that view, to animUpdate.
     */
    public AnimationBuilder custom(@NonNull final AnimationListener.Update animUpdate, float... values) {
        for (View view : mViews) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animUpdate.onUpdate(view, (Float) animation.getAnimatedValue());
                }
            });
            mAnimators.add(valueAnimator);
        }
        return this;
    }

    /**
     * Passing -1 (ValueAnimator.INFINITE) repeats forever; the annotation marks lower values as
     * invalid.
     */
    public AnimationBuilder repeatCount(@IntRange(from = -1) int repeat) {
        mAnimationParams.setRepeatCount(repeat);
        return this;
    }

    /**
     * Stored for ValueAnimator.setRepeatMode, which is called in createAnimators.
     */
    public AnimationBuilder repeatMode(int repeatMode) {
        mAnimationParams.setRepeatMode(repeatMode);
        return this;
    }

    /**
     * Each listener slot holds one listener, so a second call replaces the first; the slot is
     * cleared after it fires, so a replay needs it set again.
     */
    public AnimationBuilder onStart(AnimationListener.Start listener) {
        mStartListener = listener;
        return this;
    }

    public AnimationBuilder onFinish(AnimationListener.Finish listener) {
        mFinishListener = listener;
        return this;
    }

    public AnimationBuilder onRepeat(AnimationListener.Repeat listener) {
        mRepeatListener = listener;
        return this;
    }


    /**
     * Holds the settings that createAnimators copies onto each animator.
     */
    private static class AnimationParams {

        private long mDuration = 300;
        private long mDelay;
        private int mRepeatCount;
        private int mRepeatMode;

        public long getDuration() {
            return mDuration;
        }

        public void setDuration(long duration) {
            mDuration = duration;
        }

        public long getDelay() {
            return mDelay;
        }

        public void setDelay(long delay) {
            mDelay = delay;
        }

        public int getRepeatCount() {
            return mRepeatCount;
        }

        public int getRepeatMode() {
            return mRepeatMode;
        }

        public void setRepeatCount(int repeatCount) {
            mRepeatCount = repeatCount;
        }

        public void setRepeatMode(int repeatMode) {
            mRepeatMode = repeatMode;
        }
    }

}
