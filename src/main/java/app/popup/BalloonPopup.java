package app.popup;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import app.util5.AppHelper;

/**
 * Custom PopupWindow for the balloon
 */
public final class BalloonPopup extends PopupWindow {
    /**
     * 0 selects the tip-message exit; any other value selects the short scale-out.
     */
    public final int animationType;
    /**
     * Dismiss will have animation or not
     */
    public boolean dismissAnimated = true;
    /**
     * Set once the exit animation starts, so a dismiss during that animation closes directly.
     */
    public boolean dismissing = false;
    /**
     * Animate pivot X of the balloon
     */
    public float pivotX = 0f;
    /**
     * Animate pivot Y of the balloon
     */
    public float pivotY = 0f;

    /**
     * Create a PopupWindow
     *
     * @param width         the popup's width
     * @param height        the popup's height
     * @param animationType 0 for the tip message exit animation, any other value for the short scale-out
     * @param contentView   the content view of the popup window.
     * @param focusable     if true, the popup receives input focus.
     **/
    public BalloonPopup(int width, int height, int animationType, View contentView, boolean focusable) {
        super(contentView, width, height, focusable);
        this.animationType = animationType;
    }

    /**
     * Dismiss the popup window.
     * Can be used to dismiss immediately without animation.
     */
    public final void dismissWithoutAnimation() {
        // Calls the base dismiss, so this never animates.
        super.dismiss();
    }

    /**
     * Dismiss the popup window.
     */
    @Override
    public final void dismiss() {
        // Closes directly when animation is off or already running. Otherwise it animates, and the
        // listener finishes through dismissWithoutAnimation, which avoids re-entering this method.
        final var dismissNormally = !dismissAnimated || dismissing;

        if (dismissNormally) {
            super.dismiss();
            return;
        }

        switch (animationType) {
            case 0:
                View view = getContentView();
                // The content view must contain the system tip message view; otherwise
                // findViewById returns null and startAnimation throws.
                View message = view.findViewById(AppHelper.getSystemResourceId("sem_tip_popup_message", "id"));

                // Pivots are absolute pixels. Over 500 ms the content shrinks to 32% while fading
                // out.
                Animation shrinkAnimation = new ScaleAnimation(1.0f, 0.32f, 1.0f, 0.32f, 0, pivotX, 0, pivotY);
                shrinkAnimation.setInterpolator(ResourceHolder.dismissInterpolator);
                shrinkAnimation.setDuration(500);
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(shrinkAnimation);
                // Index 1 marks dismissing at start and closes without animation at the end.
                animationSet.setAnimationListener(
                        new PopupStateAnimationListener(this, 1)
                );
                view.startAnimation(animationSet);
                message.startAnimation(alphaAnimation);
                break;
            default:
                // Shorter exit: over 167 ms it scales to 81% and fades out; index 2 finishes the
                // close.
                var exitAnimationSet = new AnimationSet(true);
                var scaleAnimation = new ScaleAnimation(1.0f, 0.81f, 1.0f,  0.81f, 0, pivotX, 0, pivotY);
                scaleAnimation.setInterpolator(ResourceHolder.dismissInterpolator);
                scaleAnimation.setDuration(167L);

                var hideItemAnimation = new AlphaAnimation(1.0f, 0.0f);
                hideItemAnimation.setInterpolator(ResourceHolder.easeInterpolator);
                hideItemAnimation.setDuration(167L);

                exitAnimationSet.addAnimation(scaleAnimation);
                exitAnimationSet.addAnimation(hideItemAnimation);
                exitAnimationSet.setAnimationListener(new PopupStateAnimationListener(this, 2));
                getContentView().startAnimation(exitAnimationSet);
                break;
        }
    }
}
