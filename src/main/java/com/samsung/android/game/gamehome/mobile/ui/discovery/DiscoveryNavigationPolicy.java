package com.samsung.android.game.gamehome.mobile.ui.discovery;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
 * Progress 0 shows the game view in place with discovery pushed down by the game view's height.
 * Progress 1 shows the game view lifted by game_translation_y and fully faded, with discovery at
 * rest.
 */
public class DiscoveryNavigationPolicy extends BaseNavigationPolicy {
    private static final int DURATION = 230;
    private GameView mGameView;
    private DiscoveryView mDiscoveryView;
    private int mDiscoveryStartTranslation;
    private int mTranslationGame;
    private float mCurrentProgress;
    private boolean wasEndProgress;

    public DiscoveryNavigationPolicy() {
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

        // Starts from the last progress stored by setProgress, so an animator that follows a drag
        // continues from where the finger stopped.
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
                // Back runs from 1 down to 0. Until endProgress has been called, mCurrentProgress
                // may still hold its reset value of 0, so the start is forced to 1.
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

        ValueAnimator anAnimator = ValueAnimator.ofFloat(aStartProgress, anEndProgress);
        // Only forward transitions decelerate. Other directions keep ValueAnimator's default
        // interpolator.
        if (aInitAction == ENavigatorAction.Forward) {
            anAnimator.setInterpolator(new DecelerateInterpolator());
        }
        anAnimator.setDuration(aDuration);
        anAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress(mDiscoveryView, mGameView, (Float)animation.getAnimatedValue());
            }
        });
        return anAnimator;
    }


    @Override
    public void setProgress(float aProgress) {
        float aTransformProgress = transformProgress(aProgress);
        if (getInitAction() == ENavigatorAction.Back) {
            // Back inverts the progress so applyProgress keeps one scale. For example, a gesture
            // progress of 0.3 becomes 0.7.
            aTransformProgress = 1 - aTransformProgress;
        }
        mCurrentProgress = aTransformProgress;
        applyProgress(mDiscoveryView, mGameView, aTransformProgress);
    }

    @Override
    public void release() {
        // Clears the game view's offset before the references are dropped, so the view is not left
        // shifted.
        mGameView.setTranslationY(0);
        mGameView = null;
        mDiscoveryView = null;
        mCurrentProgress = 0;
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
        // With a start translation of 0, the discovery offset is simply the game height times the
        // reverse progress.
        mDiscoveryStartTranslation = 0;
        mTranslationGame = mGameView.getResources().getDimensionPixelSize(R.dimen.game_translation_y);
        LogUtil.d("prepare: simple mGameView = " + mGameView + " mDiscoveryView = " + mDiscoveryView);

        // Puts the views at the starting end before any frame runs: 0 for Forward, 1 for Back.
        if (getInitAction() == ENavigatorAction.Forward) {
            applyProgress(mDiscoveryView, mGameView, 0f);
        } else {
            applyProgress(mDiscoveryView, mGameView, 1f);
        }
    }

    private void applyProgress(View aDiscoveryView, View aGameView, float aProgress) {
        // Update callbacks that arrive after release find null views and do nothing.
        if (aDiscoveryView != null && aGameView != null) {
            LogUtil.d("applyProgress: " + aProgress);
            float reverseProgress = 1 - aProgress;
            aGameView.setTranslationY(-aProgress * mTranslationGame);

            // Example: progress 0.5 gives alpha 0.45, and alpha reaches 0 at about progress 0.91.
            float angleProgress = 1 - clamp(0, 1, aProgress * 1.1f); // multiplier > 1 makes the game view fade out faster
            LogUtil.d("applyProgress: angleProgress = " + angleProgress);
            aGameView.setAlpha(angleProgress);

            // Example: a 1000px game view at progress 0.25 puts discovery 750px down.
            aDiscoveryView.setTranslationY((aGameView.getHeight() - mDiscoveryStartTranslation) * reverseProgress);
        }
    }

    private float clamp(float min, float max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Forward goes from the game view to discovery, and Back goes the other way. Any other init
     * action throws.
     */
    private View getDiscoveryView() {
        View anView = null;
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
        View anView = null;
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
