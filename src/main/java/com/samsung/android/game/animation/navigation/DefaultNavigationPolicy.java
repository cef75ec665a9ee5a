/*
 * Cross-fades with alpha: a Forward navigation fades the target view in from 0, and a Back
 * navigation fades the source view out. prepare hides the target before anything runs. Every
 * animator from createAnimator feeds its value into setProgress, which records it, so a later
 * rollback or interrupt animator starts from where the fade stopped. release restores both views
 * to full opacity.
 */
package com.samsung.android.game.animation.navigation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;

public class DefaultNavigationPolicy extends BaseNavigationPolicy {
    private static final String TAG = DefaultNavigationPolicy.class.getSimpleName();

    private float mCurrentProgress;

    @NonNull
    @Override
    protected Animator getAnimator(ENavigatorAction initAction, ENavigatorAction action, long duration) {
        return createAnimator(initAction, action, duration);
    }

    @Override
    public void init(ISceneController sceneControllerFrom,
                     ISceneController sceneControllerTo,
                     ENavigatorAction action) {
        super.init(sceneControllerFrom, sceneControllerTo, action);
        // Replaces the base default after super.init, so navigations through this policy last 2000
        // ms.
        setDuration(2000);
    }

    /**
     * Animates from the last recorded progress toward 1 to complete or toward 0 to undo. If
     * progress already equals 1 when completing, it restarts from 0 so the fade plays in full. Any
     * combination not listed leaves end at 0.
     */
    private Animator createAnimator(ENavigatorAction initAction,
                                    ENavigatorAction action,
                                    long duration) {
        float end = 0;
        float start = mCurrentProgress;

        if (initAction == ENavigatorAction.Forward) {
            if (action == ENavigatorAction.Forward) {
                end = 1;
                if (start == end) {
                    start = 0;
                }

            } else if (action == ENavigatorAction.Rollback || action == ENavigatorAction.Interrupt) {
                end = 0;
            }
        } else if (initAction == ENavigatorAction.Back) {
            if (action == ENavigatorAction.Back) {
                end = 1;
                if (start == end) {
                    start = 0;
                }

            } else if (action == ENavigatorAction.Rollback) {
                end = 0;
            }
        }

        Log.d(TAG, "createAnimator: current = " + mCurrentProgress + " start:" + start + " finish:" + end);
        Log.d(TAG, "createAnimator: start = " + initAction + " current " + action);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        // Only forward navigations decelerate; the others keep ValueAnimator's default
        // interpolator.
        if (initAction == ENavigatorAction.Forward) {
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        return valueAnimator;
    }

    @Override
    public void release() {
        // This must run before super.release, which nulls the views.
        getFrom().setAlpha(1);
        getTo().setAlpha(1);

        super.release();

        mCurrentProgress = 0;
    }

    @Override
    public void prepare(ISceneController from) {
            ENavigatorAction initAction = getInitAction();
            if (initAction== ENavigatorAction.Forward) {
                getTo().setAlpha(0);
            }
    }

    @Override
    public void setProgress(float aProgress) {
        Log.d(TAG, "setProgress: " + aProgress);
        float transformedProgress = transformProgress(aProgress);
        boolean back = getInitAction() == ENavigatorAction.Back;

        // Stores the raw value rather than the transformed one, because createAnimator uses it
        // directly as the next animator's start value.
        mCurrentProgress = aProgress;

        if (back) {
            getFrom().setAlpha(1 - transformedProgress);
        } else {
            getTo().setAlpha(transformedProgress);
        }
    }
}
