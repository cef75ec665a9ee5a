/*
 * Lazily created singleton that passes drawable lookups to the shared DrawableResourceCache. It
 * also has a static helper that tints a drawable with a color filter built from a TintSpec.
 * Creating the instance and looking up drawables both run under locks. tintDrawable works only
 * when the drawable mutates in place.
 */
package app.support2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import tinting.TintSpec;

public final class ResourceManager {
    public static ResourceManager instance;
    public DrawableResourceCache delegate;

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
    }

    /**
     * Creates the instance and its cache link the first time; later calls find the instance
     * already set and do nothing.
     */
    public static synchronized void ensureInstance() {
        if (ResourceManager.instance == null) {
            ResourceManager.instance = new ResourceManager();
            ResourceManager.instance.delegate = DrawableResourceCache.getInstance();
            // Only acquires and releases the cache's lock.
            synchronized (ResourceManager.instance.delegate) {}
        }
    }

    /**
     * Synchronized on this instance, so lookups through the manager run one at a time.
     */
    public final synchronized Drawable getDrawable(final Context context, final int resId) {
        return this.delegate.getDrawable(context, resId);
    }

    /**
     * Both static methods lock the class, and the nested call to ensureInstance enters that same
     * lock again.
     */
    public static synchronized ResourceManager getInstance() {
        if (ResourceManager.instance == null) {
            ResourceManager.ensureInstance();
        }
        return ResourceManager.instance;
    }

    public static void tintDrawable(final Drawable target, final TintSpec tintSpec, final int[] stateSet) {
        PorterDuff.Mode defaultMode = DrawableResourceCache.DEFAULT_MODE;
        int[] originalState = target.getState();
        // If mutate returns a different object, the target is left untouched and only a debug line
        // is logged.
        if (target.mutate() == target) {
            // Re-apply the state so the layers of a mutated LayerDrawable pick it up again.
            if (target instanceof LayerDrawable && target.isStateful()) {
                target.setState(new int[0]);
                target.setState(originalState);
            }
            boolean hasTintList = tintSpec.hasTintList;
            // With neither a tint list nor a tint mode, the color filter is removed.
            if (!hasTintList && !tintSpec.hasTintMode) {
                target.clearColorFilter();
                return;
            }

            PorterDuffColorFilter porterDuffColorFilter = null;
            ColorStateList colorList;
            if(hasTintList) {
                colorList = (ColorStateList)tintSpec.tintList;
            }
            else {
                colorList = null;
            }

            PorterDuff.Mode tintMode;
            if(tintSpec.hasTintMode) {
                tintMode = (PorterDuff.Mode)tintSpec.tintMode;
            }
            else {
                // A tint list without a tint mode uses DEFAULT_MODE.
                tintMode = DrawableResourceCache.DEFAULT_MODE;
            }

            // The filter uses the list's color for stateSet, or 0 if no state matches. With only a
            // mode and no list, the filter is set to null.
            target.setColorFilter(colorList != null && tintMode != null ? DrawableResourceCache.createTintFilter(colorList.getColorForState(stateSet, 0), tintMode) : porterDuffColorFilter);
            return;
        }

        Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
    }
}
