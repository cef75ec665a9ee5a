/*
 * Loops an animated vector drawable set on this view. The animation starts four seconds after the
 * drawable is set, runs again four seconds after each run ends, and restarts at once when a hover
 * pointer enters. The view posts itself as the Runnable, and each start first resets the drawable
 * and cancels pending posts. Any other drawable stops the loop.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.l;

public class CabinetHeaderButton extends l implements Runnable {

    private AnimatedVectorDrawable animatedDrawable;
    private Animatable2.AnimationCallback animationCallback;

    public CabinetHeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Only ACTION_HOVER_ENTER restarts, so moving within the view doesn't restart it
        // repeatedly.
        if ((animatedDrawable != null) && (event.getAction() == MotionEvent.ACTION_HOVER_ENTER)) {
            startAnimation(false);
        }
        return super.onHoverEvent(event);
    }

    @Override
    public void run() {
        if (animatedDrawable != null)
            animatedDrawable.start();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            // The old drawable is reset and its callback unregistered before it is replaced, so it
            // stops re-posting this view.
            stopAnimation();
            animatedDrawable = (AnimatedVectorDrawable) drawable;
            startAnimation(true);
        } else {
            stopAnimation();
            animatedDrawable = null;
        }
        super.setImageDrawable(drawable);
    }

    private void startAnimation(boolean delay) {
        stopAnimation();
        if (delay) {
            postDelayed(this, 4000);
        } else {
            post(this);
        }
        if (animationCallback == null) {
            animationCallback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    postDelayed(CabinetHeaderButton.this, 4000);
                }
            };
        }
        // One callback object is reused, and stopAnimation unregisters it first, so it is
        // registered once, on the current drawable.
        animatedDrawable.registerAnimationCallback(animationCallback);
    }

    private void stopAnimation() {
        if (animatedDrawable != null) {
            animatedDrawable.unregisterAnimationCallback(animationCallback);
            animatedDrawable.reset();
        }
        removeCallbacks(this);
    }
}
