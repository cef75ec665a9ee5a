/*
 * Stand-in for the Samsung platform's android.view.animation.interpolator.SineInOut70, which only
 * Samsung firmware holds: an ease-in-out curve for fades and slides, here a sine ease-in-out.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class SineInOut70 implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) ((1 - Math.cos(Math.PI * input)) / 2);
    }
}
