package com.samsung.android.game.gamehome.mobile.ui.discovery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.samsung.android.game.animation.navigation.BaseNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;
import com.samsung.android.game.animation.navigation.ISceneController;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.GameView;

/**
 * In this variant both views scale, fade and slide 350px. A gesture type passed in as data decides
 * the slide direction.
 */
public class DiscoveryTouchwizNavigationPolicy extends BaseNavigationPolicy {
    private static final int DURATION = 230;
    private ValueAnimator mValueAnimator;
    private GameView mGameView;
    private DiscoveryView mDiscoveryView;
    private float mCurrentProgress;
    private boolean wasEndProgress;
    /**
     * This is raw pixels, so it does not scale with screen density.
     */
    private int translationY = 350;
    private float scaleFactor = 0.92f;
    private float alphaKoef = 1.7f;
    private View mDiscoveryContainer;

    public DiscoveryTouchwizNavigationPolicy() {
        setDuration(DURATION);
    }

    @NonNull
    @Override
    protected Animator getAnimator(ENavigatorAction aInitAction, ENavigatorAction aNextAction, long aDuration) {
        return createAnimator(aInitAction, aNextAction, aDuration);
    }

    private Animator createAnimator(ENavigatorAction aInitAction, ENavigatorAction aNextAction, long aDuration) {
        LogUtil.d("createAnimator: start = " + aInitAction + ", current = " + aNextAction + ", duraion = " + aDuration
                + ", current = " + mCurrentProgress);
        float anEndProgress;

        // Start and end follow the same rules as the simple policy. Back starts at 1 until
        // endProgress has been seen.
        float aStartProgress = mCurrentProgress;
        if (aInitAction == ENavigatorAction.Forward) {
            if (aNextAction == ENavigatorAction.Forward) {
                anEndProgress = 1f;
            } else if (aNextAction == ENavigatorAction.Rollback || aNextAction == ENavigatorAction.Interrupt) {
                anEndProgress = 0f;
            } else {
                anEndProgress = 1f;
            }
        } else if (aInitAction == ENavigatorAction.Back) {
            if (aNextAction == ENavigatorAction.Back) {
                anEndProgress = 0f;
                if (!wasEndProgress) {
                    LogUtil.d("createAnimator: wasEndProgress");
                    aStartProgress = 1f;
                }
            } else {
                anEndProgress = 1f;
            }
        } else {
            anEndProgress = 1f;
        }

        LogUtil.d("createAnimator: startProgress = " + aStartProgress + ", finish = " + anEndProgress);

        final ValueAnimator anAnimator = ValueAnimator.ofFloat(aStartProgress, anEndProgress);
        if (aInitAction == ENavigatorAction.Forward) {
            anAnimator.setInterpolator(new DecelerateInterpolator());
        }
        // Gesture type and init action are captured when the animator is built, so the running
        // animation ignores later changes to them.
        final int gestureType = getGestureType();
        final ENavigatorAction navigatorAction = getInitAction();
        anAnimator.setDuration(aDuration);
        anAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only Forward honours the gesture type. Back always animates with type 0.
                if (navigatorAction == ENavigatorAction.Forward) {
                    applyProgress((Float) animation.getAnimatedValue(), gestureType);
                } else {
                    applyProgress((Float) animation.getAnimatedValue(), 0);
                }
            }
        });
        return anAnimator;
    }


    @Override
    public void setProgress(float aProgress) {
        // Back inverts the progress, and like the animator it ignores the gesture type.
        mCurrentProgress = transformProgress(aProgress);
        if (getInitAction() == ENavigatorAction.Back) {
            mCurrentProgress = 1 - mCurrentProgress;
            applyProgress(mCurrentProgress, 0);
        } else {
            int gestureType1 = getGestureType();
            applyProgress(mCurrentProgress, gestureType1);
        }
    }

    @Override
    public void release() {
        // Restores translation and alpha on both views before the references are dropped.
        mGameView.setTranslationY(0);
        mDiscoveryContainer.setTranslationY(0);
        mGameView.setAlpha(1.0f);
        mDiscoveryContainer.setAlpha(1.0f);
        mCurrentProgress = 0;
        mGameView = null;
        mDiscoveryView = null;
        mDiscoveryContainer = null;
        wasEndProgress = false;
        super.release();
    }

    @Override
    public void endProgress(float aAnimationFraction) {
        wasEndProgress = true;
        super.endProgress(aAnimationFraction);
    }

    @Override
    public void prepare(ISceneController aFromController) {
        mGameView = (GameView) getGameView();
        mDiscoveryView = (DiscoveryView) getDiscoveryView();
        // The container is what moves and scales. DiscoveryView itself only receives the
        // background colour.
        mDiscoveryContainer = mDiscoveryView.getContainer();
        LogUtil.d("prepare: simple mGameView = " + mGameView + " mDiscoveryView = " + mDiscoveryView);
        Context context = mDiscoveryView.getContext();
        int toolbarColor = context.getColor(R.color.toolbarColor_mobile);
        int transparent = context.getColor(R.color.transparent);
        // This animator is never started. applyProgress seeks it, so the discovery background
        // shows the toolbar colour at progress 1 and is transparent at progress 0.
        mValueAnimator = ValueAnimator.ofArgb(toolbarColor, transparent);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LogUtil.d("onAnimationUpdate: " + animation.getAnimatedValue());
                mDiscoveryView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        // Here the gesture type applies in both directions.
        int gestureType = getGestureType();
        if (getInitAction() == ENavigatorAction.Forward) {
            applyProgress(0f, gestureType);
        } else {
            applyProgress(1f, gestureType);
        }
    }

    /**
     * A null or non-Integer data value gives type 0.
     */
    private int getGestureType() {
        int gestureType;
        Object data = getData();
        if (data instanceof Integer) {
            gestureType = (int) data;
        } else {
            gestureType = 0;
        }
        return gestureType;
    }

    private void applyProgress(float aProgress, int type) {
        if (mDiscoveryView != null && mGameView != null) {
            LogUtil.d("applyProgress: " + aProgress);
            float reverseProgress = (1 - aProgress);
            // Type 1 moves the game view down while discovery comes from above. Any other type
            // does the opposite.
            int directionY = (type == 1) ? 1 : -1;

            // Example: progress 0.3 gives alpha 0.49, and the game view is fully transparent from
            // about progress 0.59.
            mGameView.setAlpha(1 - clamp(0, 1, alphaKoef * aProgress));

            // Example: type 0 at progress 0.5 gives an offset of -175px.
            mGameView.setTranslationY(directionY * translationY * aProgress);

            // Scale shrinks from 1 at progress 0 to 0.92 at progress 1, for example 0.96 at 0.5. A
            // NaN progress yields scale 0.
            float scale = scaleFactor + (1 - scaleFactor) * reverseProgress;
            if (Float.isNaN(scale)) {
                scale = 0;
            }
            mGameView.setScaleX(scale);
            mGameView.setScaleY(scale);
            // End Game

            mDiscoveryContainer.setAlpha(1 - clamp(0, 1, alphaKoef * reverseProgress));

            // Discovery mirrors the game view: it sits 350px off on the opposite side at progress
            // 0 and reaches rest at 1, while its scale grows from 0.92 to 1.
            mDiscoveryContainer.setTranslationY(-directionY * translationY * reverseProgress);
            float scalediscovery = scaleFactor + (1 - scaleFactor) * aProgress;
            if (Float.isNaN(scalediscovery)) {
                scalediscovery = 0;
            }
            mDiscoveryContainer.setScaleX(scalediscovery);
            mDiscoveryContainer.setScaleY(scalediscovery);
            // End Discovery

            mValueAnimator.setCurrentFraction(reverseProgress);
        }
    }

    private float clamp(float min, float max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    private View getDiscoveryView() {
        View anView;
        if (getInitAction() == ENavigatorAction.Forward) {
            anView = getTo();
        } else if (getInitAction() == ENavigatorAction.Back) {
            anView = getFrom();
        } else {
            throw new IllegalAccessError("wtf implement");
        }
        return anView;
    }

    private View getGameView() {
        View anView;
        if (getInitAction() == ENavigatorAction.Forward) {
            anView = getFrom();
        } else if (getInitAction() == ENavigatorAction.Back) {
            anView = getTo();
        } else {
            throw new IllegalAccessError("wtf implement");
        }
        return anView;
    }
}
