/*
 * Holds one cubic Bézier easing whose second control point has y 1.215, so its output rises past 1
 * before settling.
 */
package app.feedback;

import androidx.compose.animation.core.CubicBezierEasing;
public abstract class EmphasizedEasing {
    public static final CubicBezierEasing emphasizedCurve = new CubicBezierEasing(0.365f, 0.0f, 0.483f, 1.215f);
}
