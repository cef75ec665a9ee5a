/*
 * Drives the transition between two scene views, either by following drag progress or by playing a
 * timed animation, and reports completion to the Navigator. init takes both views from the
 * controllers, records the starting action and then calls the subclass's prepare. During a drag,
 * setProgress follows the gesture; endProgress then uses a threshold to choose between finishing
 * with startAnimation and returning with a Rollback animation. startBackAnimation interrupts a
 * running animation and plays it back. Each finishing animation calls onNavigationFinished with
 * the initial action and the action that ended it, and release clears the per-navigation state
 * before the next init.
 */
package com.samsung.android.game.animation.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;

public abstract class BaseNavigationPolicy {

    private final static String TAG = BaseNavigationPolicy.class.getSimpleName();

    /**
     * Default duration in milliseconds, used unless a subclass calls setDuration.
     */
    private static final long BASE_NAVIGATION_DURATION = 300;

    /**
     * Multiplier applied to raw progress in transformProgress. At 1, progress passes through
     * unchanged before clamping.
     */
    private static final float BASE_PROGRESS_RATIO = 1;

    /**
     * Transformed progress must be strictly above this value for endProgress to complete the
     * navigation. With the default, 0.3 completes and 0.25 rolls back.
     */
    private static final float BASE_LIMIT_PROGRESS_FOR_END = 0.25f;


    private View from;

    private View to;

    private Navigator mNavigator;

    private float progressRatio = BASE_PROGRESS_RATIO;

    private float limitForEnd = BASE_LIMIT_PROGRESS_FOR_END;

    private long mDuration = BASE_NAVIGATION_DURATION;

    /**
     * Action given to init, which is the direction the navigation started in. getAnimator receives
     * it together with the action that is ending the navigation.
     */
    private ENavigatorAction initAction;

    /**
     * Set when a back animation starts, so repeated calls do nothing until release resets it.
     */
    private boolean isRollbackPlaying;

    private ENavigatorAction lastAction;

    /**
     * Last animator stored by startAnimation or by endProgress's rollback branch, which
     * startBackAnimation cancels. startTime holds the wall-clock time of the latest start.
     */
    private Animator animator;
    private long startTime;


    /**
     * Views are read with the no-argument getView, so both controllers must already have created
     * them. prepare runs after the fields are set, so a subclass can use getFrom and getTo there.
     */
    public void init(ISceneController sceneControllerFrom,
                     ISceneController sceneControllerTo,
                     ENavigatorAction action) {
        from = sceneControllerFrom.getView();
        to = sceneControllerTo.getView();
        Log.d(TAG, "init: fromView: " + from + "; toView: " + to);

        this.initAction = action;

        prepare(sceneControllerFrom);
    }

    public abstract void prepare(ISceneController from);

    void setNavigator(Navigator navigator) {
        this.mNavigator = navigator;
    }


    public abstract void setProgress(float aProgress);

    @NonNull
    protected abstract Animator getAnimator(ENavigatorAction initAction, ENavigatorAction action,
                                            long duration);

    /**
     * Does nothing while a back animation is already playing, or when the navigation itself is
     * Back.
     */
    public void startBackAnimation() {
        if (isRollbackPlaying || initAction == ENavigatorAction.Back) {
            Log.i(TAG,
                    "startBackAnimation: " +
                            "isRollbackPlaying = " + isRollbackPlaying +
                            ", initAction = " + initAction);
            return;
        }
        isRollbackPlaying = true;
        long mDuration;
        // The old animator's listeners are removed before cancelling, so its end callback does not
        // report completion a second time. The reverse animation lasts as long as the forward one
        // has run so far: a start at 1000 ms interrupted at 1200 ms gives a 200 ms animation.
        if (animator != null) {
            Log.d(TAG, "startBackAnimation: remove listeners, animator " + animator);
            animator.removeAllListeners();
            animator.cancel();

            // roll back over the time already spent animating forward
            mDuration = System.currentTimeMillis() - startTime;

        } else {
            // With no running animator, the reverse animation gets the full configured duration.
            mDuration = getDuration();
        }

        // When this Interrupt animation ends, it reports onNavigationFinished with the initial
        // action and Interrupt.
        Animator animator = createBackAnimation(ENavigatorAction.Interrupt, mDuration);


        lastAction = ENavigatorAction.Interrupt;
        animator.start();

        startTime = System.currentTimeMillis();
    }

    /**
     * Captures the initial action in a final local, so the end callback reports the value from
     * creation time even if release later clears the field.
     */
    private Animator createBackAnimation(ENavigatorAction backType, long mDuration) {
        final ENavigatorAction finalInitAction = getInitAction();
        final Animator animator = getAnimator(finalInitAction, backType, mDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "startBackAnimation onAnimationEnd: " + animation);

                Navigator navigationListener = getNavigator();
                if (navigationListener != null) {
                    navigationListener.onNavigationFinished(finalInitAction, backType);
                }
            }
        });
        Log.d(TAG, "startBackAnimation: mDuration = " + mDuration + " animator = " + animator);
        return animator;
    }

    /**
     * Plays the animation that completes navigation toward endInitAction over the configured
     * duration. On end, the listener reports the initial action and endInitAction to the
     * Navigator.
     */
    public final void startAnimation(final ENavigatorAction endInitAction) {
        View to = endInitAction == ENavigatorAction.Back ? getFrom() : getTo();
        final ENavigatorAction initAction = getInitAction();

        Log.d(TAG, "startAnimation: to " + to);

        Animator animator = getAnimator(initAction, endInitAction, getDuration());
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "startAnimation onAnimationCancel: " + animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "startAnimation onAnimationEnd: " + animation);

                Navigator navigationListener = getNavigator();
                if (navigationListener != null) {
                    navigationListener.onNavigationFinished(initAction,
                            endInitAction
                    );
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "startAnimation onAnimationStart: " + animation);
            }
        };
        animator.addListener(listener);
        Log.d(TAG, "startAnimation: animator = " + animator);
        this.lastAction = endInitAction;
        animator.start();

        // The animator is stored so that a later startBackAnimation can cancel it and measure how
        // long it has run.
        this.animator = animator;
        startTime = System.currentTimeMillis();
    }


    /**
     * Scales by progressRatio and then clamps to the range 0 to 1. With a ratio of 2, raw 0.3
     * becomes 0.6 and raw 0.7 becomes 1.
     */
    protected float transformProgress(float aProgress) {
        return validateProgress(aProgress * progressRatio);
    }

    protected float validateProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    /**
     * Called when a drag ends. Above the limit it finishes with the initial action; otherwise it
     * plays a Rollback animation of full duration back to the start. With ratio 1 and limit 0.25,
     * 0.4 finishes and 0.2 rolls back.
     */
    public void endProgress(float progress) {
        Log.d(TAG, "endProgress: " + progress);
        float transform = transformProgress(progress);

        float limitForEnd = this.limitForEnd;
        Log.d(TAG, "endProgress: " + progress + " transform " + transform + " limit " + limitForEnd);

        if (transform > limitForEnd) {
            startAnimation(getInitAction());
        } else {
            animator = createBackAnimation(ENavigatorAction.Rollback, getDuration());


            lastAction = ENavigatorAction.Rollback;
            animator.start();
            Log.d(TAG, "endProgress: animator = " + animator);

            startTime = System.currentTimeMillis();

        }
    }

    protected void setLimitForEnd(float limitForEnd) {
        this.limitForEnd = limitForEnd;
    }



    protected float getLimitForEnd() {
        return limitForEnd;
    }



    protected View getFrom() {
        return from;
    }

    protected View getTo() {
        return to;
    }

    private Navigator getNavigator() {
        return mNavigator;
    }

    protected long getDuration() {
        return mDuration;
    }

    protected void setDuration(long duration) {
        this.mDuration = duration;
    }

    public ENavigatorAction getInitAction() {
        return initAction;
    }

    public ENavigatorAction getLastAction() {
        return lastAction;
    }


    protected void setProgressRatio(float progressRatio) {
        this.progressRatio = progressRatio;
    }

    /**
     * Reads the current scene's data from the navigator's stack, so it requires setNavigator to
     * have been called and release not yet run.
     */
    public Object getData() {
        return mNavigator.getNavigatorStack().getCurrentSceneInfo().getData();
    }

    /**
     * progressRatio, limitForEnd and duration are left unchanged, so values a subclass sets stay
     * in effect for the next navigation.
     */
    public void release() {
        from = null;
        to = null;

        mNavigator = null;

        initAction = null;

        animator = null;

        isRollbackPlaying = false;

        lastAction = null;
    }
}
