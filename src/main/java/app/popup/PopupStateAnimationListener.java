/*
 * Animation callbacks whose target type depends on index: 0 is a ResourceHolder's show animation,
 * 1 and 2 are BalloonPopup's two exit animations, and any other value is a tab indicator. For the
 * exits, dismissing is set at start and the window is closed without animation at end. Any dismiss
 * call made while the exit plays then goes straight through instead of restarting it.
 */
package app.popup;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.tabs.SeslTabRoundRectIndicator;

/**
 * Animation listener for the tip popup, the balloon popup dismissal and the tab indicator
 */
public final class PopupStateAnimationListener implements Animation.AnimationListener {
    public final int index;
    public final Object target;

    public PopupStateAnimationListener(Object target, int i) {
        this.index = i;
        this.target = target;
    }

    private void onShowStartDispatch(Animation animation) {
        ((ResourceHolder) this.target).tipContentView.setVisibility(View.VISIBLE);
    }

    private void onShowEndDispatch(Animation animation) {
    }

    private void onHideStartDispatch(Animation animation) {
        ((BalloonPopup) this.target).dismissing = true;
    }

    private void onHideEndDispatch(Animation animation) {
        ((BalloonPopup) this.target).dismissWithoutAnimation();
    }

    private void onRepeatDispatch(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.index) {
            case 0:
                // When the holder's show animation ends, its balloon, if any, is closed at once by
                // turning off dismissAnimated before dismiss.
                BalloonPopup balloonPopup = ((ResourceHolder) this.target).popup;
                if (balloonPopup != null) {
                    balloonPopup.dismissAnimated = false;
                    balloonPopup.dismiss();
                    return;
                }
                return;
            case 1:
                onHideEndDispatch(animation);
                return;
            case 2:
                onHideEndDispatch(animation);
                return;
            default:
                ((SeslTabRoundRectIndicator) this.target).a = null;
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
                onShowStartDispatch(animation);
                return;
            case 1:
                // BalloonPopup passes 1 for its type-0 exit and 2 for every other type, and both
                // behave the same here.
                onHideStartDispatch(animation);
                return;
            case 2:
                onHideStartDispatch(animation);
                return;
            default:
                return;
        }
    }
}
