/*
 * Runs the release part of the press animation, but only for a helper whose released flag is set.
 * It clears the flag and animates from the current scale back to 1.0 over 350 ms; otherwise it
 * does nothing.
 */
package ui.animation;

import java.util.function.Consumer;

public final class ReleaseAnimationConsumer implements Consumer<PressScaleHelper> {
    @Override
    public final void accept(PressScaleHelper helper) {
        if (!helper.released) {
            if (helper.animator.isRunning()) {
                return;
            } else {
                return;
            }
        }

        helper.released = false;

        if (helper.animator.isRunning()) {
            helper.animator.cancel();
        }

        // Starting from getAnimatedValue after the cancel lets the release continue from the scale
        // already reached, for example 0.92 to 1.0, instead of jumping.
        helper.animator.setFloatValues((float) helper.animator.getAnimatedValue(), 1.0f);
        helper.animator.setDuration(350);
        helper.animator.setInterpolator(PressScaleHelper.releaseInterpolator);
        helper.animator.start();
    }
}
