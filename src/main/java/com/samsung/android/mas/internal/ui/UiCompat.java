/*
 * Window and view helpers for full-screen ad layouts. They let a window extend into the display
 * cutout, pad a view so its content clears system insets and the cutout, and apply a blur effect
 * whose preset follows dark mode.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.SemBlurInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import d4.p0_2;
import d4.t1_2;
import d4.v0_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;

public class UiCompat {
    public static void extendIntoCutout(Window window) {
        cg.a_2.S(window, false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // SHORT_EDGES lets the window lay out into the cutout area on the short edges of the
        // screen.
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes are written back because changes to the returned object do not apply
        // until setAttributes is called.
        window.setAttributes(layoutParams);
    }

    public static void installInsetsListener(View view) {
        HtmlGestureListener listener = new HtmlGestureListener();
        WeakHashMap weakMap = v0_2.a;
        p0_2.k(view, listener);
    }

    public static t1_2 applyWindowInsets(View view, t1_2 insets) {
        return applyInsetsPadding(view, insets);
    }

    public static void applyBlurInfo(View view) {
        // Applies only on API 35 and above; on older versions the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 35) {
            // The color curve preset passed depends only on isDarkMode for the view's context.
            SemBlurInfo blurInfo =
                    new SemBlurInfo.Builder(2)
                            .setColorCurvePreset(isDarkMode(view.getContext())
                                    ? 130 : 115)
                            .build();
            view.semSetBlurInfo(blurInfo);
        }
    }

    private static boolean isDarkMode(Context context) {
        // For AppCompatActivity contexts, a stored value of 2 always means dark. -1 and -100 follow the system
        // night flag, and any other value means light.
        if (context instanceof AppCompatActivity) {
            int currentMode = h.s_2.b;
            return currentMode == 2
                    || (currentMode == -1 || currentMode == -100)
                    && (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        } else {
            int currentMode = context.getResources().getConfiguration().uiMode;
            return (currentMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private static t1_2 applyInsetsPadding(
            View view, t1_2 insets) {
        t3.b_2 typesInsets = insets.a.g(519);
        int left = typesInsets.a;
        int top = typesInsets.b;
        int right = typesInsets.c;
        int bottom = typesInsets.d;
        d4.e_2 displayCutoutCompat = insets.a.f();
        // Each side takes the larger of the inset and the cutout's safe inset, so a 24 px top
        // inset and an 80 px safe top give 80 px of padding. Without a cutout the insets are used
        // as they are.
        if (displayCutoutCompat != null) {
            DisplayCutout displayCutout = displayCutoutCompat.a;
            left = Math.max(left, displayCutout.getSafeInsetLeft());
            top = Math.max(top, displayCutout.getSafeInsetTop());
            right = Math.max(right, displayCutout.getSafeInsetRight());
            bottom = Math.max(bottom, displayCutout.getSafeInsetBottom());
        }
        // This replaces whatever padding the view had before.
        view.setPadding(left, top, right, bottom);
        return t1_2.b;
    }
}
