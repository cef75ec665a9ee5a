/*
 * Plays builders in stages. A deque holds lists of AnimationBuilders, each list is one stage whose
 * animators run together in a single AnimatorSet, and each stage starts when the previous set ends
 * without being cancelled. animate creates the first stage, with adds a builder to the last stage
 * and after appends a new stage. start removes stages from the front as they play, so a sequence
 * plays once.
 */
package com.samsung.android.game.animation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SAnimation {

    private AnimatorSet mAnimatorSet;
    /**
     * Views of the first builder; with and after fall back to these when they are given no views.
     */
    private View[] mViews;

    // each entry is a stage of builders played together; stages run one after another
    private ArrayDeque<List<AnimationBuilder>> mDeque = new ArrayDeque<>();

    /**
     * Each call makes a separate SAnimation whose first stage holds the returned builder. For
     * example, animate(a).scale(2f).after(b).alpha(0f).start() plays a's scale and then b's fade.
     */
    public static AnimationBuilder animate(View... views) {
        SAnimation animation = new SAnimation();
        return animation.createAnimationBuilder(views);
    }

    private AnimationBuilder createAnimationBuilder(View... views) {
        mViews = views;
        AnimationBuilder animationBuilder = new AnimationBuilder(this, views);
        List<AnimationBuilder> list = new ArrayList<>();
        list.add(animationBuilder);
        mDeque.addFirst(list);
        return animationBuilder;
    }

    public void cancel() {
        if (isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    public boolean isRunning() {
        return mAnimatorSet != null && mAnimatorSet.isRunning();
    }

    public AnimationBuilder with(View... views) {
        if (views == null || views.length == 0) {
            views = mViews;
        }
        AnimationBuilder builder = null;
        // When no stage is left, for example after start has polled them all, no builder is made
        // and null is returned.
        if (!mDeque.isEmpty()) {
            List<AnimationBuilder> list = mDeque.getLast();
            builder = new AnimationBuilder(this, views);
            list.add(builder);
        }
        return builder;
    }

    public AnimationBuilder after(View... views) {
        if (views == null || views.length == 0) {
            views = mViews;
        }
        AnimationBuilder builder = null;
        if (!mDeque.isEmpty()) {
            builder = new AnimationBuilder(this, views);
            List<AnimationBuilder> list = new ArrayList<>();
            list.add(builder);
            mDeque.addLast(list);
        }
        return builder;
    }

    /**
     * Cancels any running set first, then removes and plays the front stage; later stages are
     * started by the end listener.
     */
    public void start() {
        cancel();
        List<AnimationBuilder> list = mDeque.poll();
        if (list == null) {
            return;
        }
        AnimatorSet animatorSet = createAnimatorSet(list);
        animatorSet.start();
    }

    private AnimatorSet createAnimatorSet(List<AnimationBuilder> list) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        for (AnimationBuilder builder : list) {
            animatorList.addAll(builder.createAnimators());
            animatorSet.playTogether(animatorList);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Each set has its own flag, because cancelling also calls onAnimationEnd; without the
            // flag, a cancelled stage would start the next one.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mCanceled) {
                    return;
                }
                // Chains the next stage; the nested createAnimatorSet call replaces mAnimatorSet,
                // so isRunning and cancel act on the stage that is now playing.
                List<AnimationBuilder> list = mDeque.poll();
                if (list != null && !list.isEmpty()) {
                    AnimatorSet animatorSet = createAnimatorSet(list);
                    animatorSet.start();
                }

            }
        });
        mAnimatorSet = animatorSet;
        return mAnimatorSet;
    }

}
