package com.samsung.android.game.gamehome.utility;

import android.view.animation.Interpolator;

public final class ElasticEaseOut implements Interpolator {
    private float mAmplitude;
    private float mPeriod;

    /**
     * Leaves amplitude and period at 0, so out() falls back to period 0.3 and amplitude 1.
     */
    public ElasticEaseOut() {
        super();
    }

    /**
     * The period is on the scale of one. So if the period was 0.5, it would complete a full
     * oscillation cycle once it reached 0.5 progress.
     *
     * @param amplitude The amplitude of the oscillation; values below 1 are treated as 1.
     * @param period The duration of one oscillation on the scale of one.
     */
    public ElasticEaseOut(float amplitude, float period) {
        super();
        this.mAmplitude = amplitude;
        this.mPeriod = period;
    }

    @Override
    public float getInterpolation(float value) {
        return out(value, mAmplitude, mPeriod);
    }

    private float out(float value, float amplitude, float period) {
        if (value == 0) {
            return 0;
        }

        if (value >= 1) {
            return 1;
        }

        if (period == 0) {
            period = 0.3f;
        }

        float s;
        // Amplitudes below 1 are raised to 1. Then s = period / 4, which equals the asin branch at
        // amplitude 1, since asin(1) = π/2.
        if (amplitude == 0 || amplitude < 1) {
            amplitude = 1;
            s = period / 4;
        } else {
            s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
        }

        // Example with period 0.3, amplitude 1, value 0.5: s = 0.075, 2^-5 = 0.03125, and
        // sin(8.901) ≈ 0.5, giving about 1.0156. The curve overshoots 1 before settling.
        return (float) (amplitude * Math.pow(2, -10 * value) * Math.sin((value - s) * (2 * Math
                .PI) / period) + 1);
    }
}
