/*
 * decelerateEasing is the shared ColorDefaults.DEFAULT_CACHE key, and decelerateColor is a cubic
 * Bézier easing with control points (0.22, 0.25) and (0.0, 1.0); both are set at class load.
 */
package app.feedback;

import app.cache.CacheKey;
import app.gamehome.callbacks.ColorDefaults;
import androidx.compose.animation.core.CubicBezierEasing;
public abstract class FeedbackDecelerateDefaults {
    public static final CacheKey decelerateEasing;
    public static final CubicBezierEasing decelerateColor;

    static {
        decelerateEasing = ColorDefaults.DEFAULT_CACHE;
        decelerateColor = new CubicBezierEasing(0.22f, 0.25f, 0.0f, 1.0f);
    }
}
