/*
 * selectedActiveColor and selectedInactiveColor use the same control points as RippleColors, (0.5,
 * 0.82)/(0, 1) and (0.1, 0.12)/(0, 1), but are separate instances.
 */
package app.feedback;

import androidx.compose.animation.core.CubicBezierEasing;
public abstract class SelectedColors {
    public static final CubicBezierEasing selectedActiveColor;
    public static final CubicBezierEasing selectedInactiveColor;

    static {
        selectedActiveColor = new CubicBezierEasing(0.5f, 0.82f, 0.0f, 1.0f);
        selectedInactiveColor = new CubicBezierEasing(0.1f, 0.12f, 0.0f, 1.0f);
    }
}
