/*
 * Sets both fields at class load: feedbackEasing holds ColorDefaults.DEFAULT_CACHE, and
 * feedbackColor is a cubic Bézier easing with control points (0.17, 0.17) and (0.67, 1.0).
 */
package app.feedback;

import app.cache.CacheKey;
import app.gamehome.callbacks.ColorDefaults;
import androidx.compose.animation.core.CubicBezierEasing;
public abstract class FeedbackColors {
    public static final CacheKey feedbackEasing;
    public static final CubicBezierEasing feedbackColor;

    static {
        feedbackEasing = ColorDefaults.DEFAULT_CACHE;
        feedbackColor = new CubicBezierEasing(0.17f, 0.17f, 0.67f, 1.0f);
    }
}
