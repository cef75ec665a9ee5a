/*
 * Maps animation progress to an elastic ease-out: the output overshoots 1 and oscillates with
 * shrinking swings before settling. Input 0 and any input of 1 or more are pinned.
 */
package app.popup;

import android.view.animation.BaseInterpolator;

public final class ElasticInterpolator extends BaseInterpolator {
    public final float initial;
    public final float period;

    public ElasticInterpolator(float period) {
        this.initial = 1.0f;
        this.period = period;
    }

    @Override
    public final float getInterpolation(float input) {
        float phase;
        if (input == 0) {
            return 0;
        }
        if (input >= 1.0f) {
            return 1.0f;
        }
        float period = this.period;
        if (period == 0) {
            period = (float) 0.3;
        }
        float amplitude = this.initial;
        if (amplitude == 0 || amplitude < 1.0f) {
            amplitude = 1.0f;
            phase = period / 4;
        } else {
            phase = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
        }
        // With period 0.3 and input 0.5, phase is 0.075 and 2^-5 is 0.03125. The sine argument
        // wraps to 5π/6, so the sine is 0.5, and the result is 0.03125 × 0.5 + 1 = 1.015625.
        return (float) (amplitude * Math.pow(2, -10 * input) * Math.sin((input - phase) * (2 * Math.PI) / period) + 1);
    }
}
