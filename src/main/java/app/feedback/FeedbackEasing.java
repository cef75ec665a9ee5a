/*
 * Aliases ColorDefaults.DEFAULT_CACHE as standardEasing, the value FeedbackAnimationSpec attaches
 * to its final keyframes.
 */
package app.feedback;

import app.cache.CacheKey;
import app.gamehome.callbacks.ColorDefaults;

public abstract class FeedbackEasing {
    public static final CacheKey standardEasing = ColorDefaults.DEFAULT_CACHE;
}
