/*
 * rippleActiveColor and rippleInactiveColor are cubic Bézier easings with control points (0.5,
 * 0.82)/(0, 1) and (0.1, 0.12)/(0, 1), built at class load.
 */
package app.feedback;

import androidx.compose.animation.core.CubicBezierEasing;
public abstract class RippleColors {
    public static final CubicBezierEasing rippleActiveColor;
    public static final CubicBezierEasing rippleInactiveColor;

    static {
        rippleActiveColor = new CubicBezierEasing(0.5f, 0.82f, 0.0f, 1.0f);
        rippleInactiveColor = new CubicBezierEasing(0.1f, 0.12f, 0.0f, 1.0f);
    }
}
