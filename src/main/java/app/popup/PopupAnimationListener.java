/*
 * Drives the owner tip popup's animations, with behavior chosen by index. Index 0 swaps views
 * around a transition: the incoming view becomes visible when the animation starts, and the
 * outgoing view is removed from layout when it ends. Any other index, on end, re-arms the delayed
 * message on the shared handler and starts a looping pulse on the bubble icon.
 */
package app.popup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import app.common.OwnerTipPopup;

/**
 * Animation listener for the Owner popup
 */
public final class PopupAnimationListener implements Animation.AnimationListener {
    public final int index;
    public final OwnerTipPopup view;

    public PopupAnimationListener(OwnerTipPopup view, int i) {
        this.index = i;
        this.view = view;
    }

    private void onStartDispatch(Animation animation) {
        view.incomingView.setVisibility(View.VISIBLE);
    }

    private void onEndDispatch(Animation animation) {
        view.outgoingView.setVisibility(View.GONE);
    }

    private void onRepeatDispatch(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.index) {
            case 0:
                onEndDispatch(animation);
                return;
            default:
                Handler handler;
                float f = 0.0f;
                float f2 = 0.0f;
                // Removing any pending message 0 before posting keeps only one queued, so the 7100
                // ms delay restarts from this moment. Nothing is posted once the shared handler is
                // null.
                if (ResourceHolder.handler != null) {
                    ResourceHolder.handler.removeMessages(0);
                    handler = ResourceHolder.handler;
                    handler.sendMessageDelayed(Message.obtain(handler, 0), 7100);
                }
                // Pivots are absolute pixels. Direction 0 uses (width, height), 1 uses (0,
                // height), 2 uses (width, 0), and any other value leaves (0, 0).
                switch (this.view.arrowDirection) {
                    case 0:
                        f = (float) this.view.popup.getWidth();
                        f2 = (float) this.view.popup.getHeight();
                        break;
                    case 1:
                        f2 = (float) this.view.popup.getHeight();
                        break;
                    case 2:
                        f = (float) this.view.popup.getWidth();
                        break;
                }
                // Passing false lets each child keep its own interpolator.
                AnimationSet animationSet = new AnimationSet(false);
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 0, f, 0, f2);
                scaleAnimation.setDuration(167L);
                scaleAnimation.setInterpolator(ResourceHolder.growInterpolator);
                // This starts when the grow ends and scales by 0.833, so 1.2 × 0.833 ≈ 1.0 brings
                // the icon back to about its original size. Its listener restarts the whole set,
                // looping the pulse with the set's 3000 ms offset before each run.
                Animation scaleBackAnimation = new ScaleAnimation(1.0f, 0.833f, 1.0f, 0.833f, 0, f, 0, f2);
                scaleBackAnimation.setStartOffset(167L);
                scaleBackAnimation.setDuration(250L);
                scaleBackAnimation.setInterpolator(ResourceHolder.easeInterpolator);
                scaleBackAnimation.setAnimationListener(new RepeatAnimationListener(this.view, animationSet));
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(scaleBackAnimation);
                animationSet.setStartOffset(3000);
                this.view.bubbleIcon.startAnimation(animationSet);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.index) {
            case 0:
                onRepeatDispatch(animation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.index) {
            case 0:
                this.onStartDispatch(animation);
                return;
            default:
                return;
        }
    }
}
