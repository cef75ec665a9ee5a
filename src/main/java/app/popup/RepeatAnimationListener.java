/*
 * Restarts a given animation set on the owner popup's bubble icon each time the animation it
 * listens to ends, producing an endless loop.
 */
package app.popup;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import app.common.OwnerTipPopup;

/**
 * Infinite repeat animation listener for the tip box
 */
public final class RepeatAnimationListener implements Animation.AnimationListener {

    public final AnimationSet animationSet;
    public final OwnerTipPopup view;
    /**
     * Counts starts only for the log line in onAnimationEnd and never limits the loop.
     */
    public int repeatCount;

    public RepeatAnimationListener(OwnerTipPopup view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
        this.repeatCount = 0;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ResourceHolder.log("repeat count " + this.repeatCount);
        this.view.bubbleIcon.startAnimation(this.animationSet);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.repeatCount++;
    }
}
