/*
 * Static helpers that fetch resources, display metrics and status bar height; each View overload
 * hands view.getContext() to the Context overload. applyTint resolves a theme attribute to a color
 * and tints a mutated drawable, and its int-id overload loads the drawable first.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

public class ResourceUtil {

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * methods.
     */
    private ResourceUtil() {
    }

    public static String getResourceName(@NonNull Context context, @IdRes int resId) {
        return context.getResources().getResourceName(resId);
    }

    public static DisplayMetrics getDisplayMetrics(@NonNull View view) {
        return getDisplayMetrics(view.getContext());
    }

    public static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight(@NonNull View view) {
        return getStatusBarHeight(view.getContext());
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, which
        // makes this method return 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getInteger(@NonNull View view, @IntegerRes int id) {
        return getInteger(view.getContext(), id);
    }

    public static int getInteger(@NonNull Context context, @IntegerRes int id) {
        return context.getResources().getInteger(id);
    }

    public static int getDimension(@NonNull View view, @DimenRes int id) {
        return getDimension(view.getContext(), id);
    }

    public static int getDimension(@NonNull Context context, @DimenRes int id) {
        // Returns whole pixels through getDimensionPixelSize, not the float dimension.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(@NonNull View view, @DrawableRes int id) {
        return getDrawable(view.getContext(), id);
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        return context.getDrawable(id);
    }

    public static int getColor(@NonNull View view, @ColorRes int id) {
        return getColor(view.getContext(), id);
    }

    public static int getColor(@NonNull Context context, @ColorRes int id) {
        return context.getColor(id);
    }

    public static int[] getColors(@NonNull View view, @ArrayRes int id) {
        return getColors(view.getContext(), id);
    }

    public static int[] getColors(@NonNull Context context, @ArrayRes int id) {
        return context.getResources().getIntArray(id);
    }

    public static Drawable applyTint(Context context, Drawable d, int attr) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to their end. attr must end on a color
        // resource, because only typedValue.resourceId is passed to getColor.
        theme.resolveAttribute(attr, typedValue, true);
        // mutate() keeps the tint on this drawable instead of on others loaded from the same
        // resource, which share state by default.
        Drawable wrappedDrawable = d.mutate();
        wrappedDrawable.setTint(context.getColor(typedValue.resourceId));
        return wrappedDrawable;
    }

    public static Drawable applyTint(Context context, int id, int attr) {
        return applyTint(context, context.getDrawable(id), attr);
    }
}
