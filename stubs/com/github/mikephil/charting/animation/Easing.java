package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing options (the chart library is not served by the registries):
 * the curve an animated chart follows from 0 to 1.
 */
public class Easing {
    public enum EasingOption {
        Linear,
        EaseOutSine,
        EaseOutCirc,
        EaseInOutQuad;

        public float getInterpolation(float input) {
            switch (this) {
                case EaseOutSine:
                    return (float) Math.sin(input * Math.PI / 2);
                case EaseOutCirc:
                    float t = input - 1f;
                    return (float) Math.sqrt(1f - t * t);
                case EaseInOutQuad:
                    return input < 0.5f ? 2f * input * input : -1f + (4f - 2f * input) * input;
                default:
                    return input;
            }
        }
    }
}
