/*
 * Small view helpers for toggling visibility, padding for system-bar insets on newer platforms,
 * and the visibility checks used by overlap detection in this package.
 */
package com.samsung.android.mas.internal.utils.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewUtils {

    public static float divide(float numerator, float denominator) {
        // Plain float division, so a zero denominator gives infinity or NaN rather than an
        // exception.
        return numerator / denominator;
    }

    public static void setVisibilityInvisible(View view, boolean isVisible) {
        if (view == null) return;
        // INVISIBLE keeps the view's layout space, while the GONE variant below releases it.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setVisibilityGone(View view, boolean isVisible) {
        if (view == null) return;
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void applyWindowInsetPadding(final View view) {
        Context context = view.getContext();
        // The listener is installed only when both the app's target SDK and the device are newer
        // than VANILLA_ICE_CREAM; otherwise the view is left untouched.
        if (isAboveApi35(context)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets padding = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                    // System bar insets replace any existing padding, and returning CONSUMED keeps
                    // the insets from reaching child views.
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
    }

    public static boolean isVisible(View v) {
        return v != null
               && v.getVisibility() == View.VISIBLE;
    }

    public static boolean isGloballyVisible(View v, Rect viewRect) {
        if (v != null && viewRect != null)  {
            // Fills viewRect with the visible part in global coordinates and returns false when
            // nothing is visible; the class lock serializes these calls.
            synchronized (ViewUtils.class) {
                return v.getGlobalVisibleRect(viewRect);
            }
        }
        return false;
    }

    public static boolean isAboveApi35(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null
                && applicationInfo.targetSdkVersion > Build.VERSION_CODES.VANILLA_ICE_CREAM
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    private ViewUtils() { }
}
