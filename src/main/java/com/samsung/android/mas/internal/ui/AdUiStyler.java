/*
 * Styles ad screens. It blurs a view on newer releases, with a blur preset chosen by dark or light
 * mode. It also lets a window draw edge to edge into short-edge display cutouts, and pads a root
 * view so its content stays clear of system bars and cutouts. enableCutoutMode and
 * applyInsetsListener act as a pair: once the window no longer fits system windows, the insets
 * listener supplies the padding the system would otherwise have applied.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.SemBlurInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.samsung.android.view.SemViewExtensionsKt;

public class AdUiStyler {
    public static void applyBlurEffect(View view) {
        // Below API 35 the blur is skipped entirely, so older devices keep the view unblurred.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        boolean isDarkMode = isDarkMode(view.getContext());
        // Only the color curve preset depends on the theme, and dark mode gets the higher value.
        SemBlurInfo blurInfo = new SemBlurInfo.Builder(2)
                .setColorCurvePreset(isDarkMode ? 130 : 115)
                .build();
        SemViewExtensionsKt.semSetBlurInfo(view, blurInfo);
    }

    public static void applyInsetsListener(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyInsetsPadding(v, insets));
    }

    /**
     * For an AppCompatActivity the app-wide AppCompat night mode decides first. MODE_NIGHT_YES is
     * dark, follow-system or unspecified defers to the configuration, and any other mode, such as
     * MODE_NIGHT_NO, counts as light. Every other context reads the configuration's night bits
     * directly.
     */
    private static boolean isDarkMode(Context context) {
        if (context instanceof AppCompatActivity) {
            int darkMode = AppCompatDelegate.getDefaultNightMode();
            return darkMode == AppCompatDelegate.MODE_NIGHT_YES ||
                    ((darkMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                            || darkMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                            && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES);
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void enableCutoutMode(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);

        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes object is edited in place, but the change takes effect only once it is
        // set back on the window.
        window.setAttributes(params);
    }

    /**
     * Each side's padding is the larger of the system-bar inset and the cutout safe inset, so a
     * 24px status bar beside an 80px top cutout gives a top padding of 80. Any padding already on
     * the view is overwritten, and returning CONSUMED stops the insets from reaching child views.
     */
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        int left = systemBars.left;
        int top = systemBars.top;
        int right = systemBars.right;
        int bottom = systemBars.bottom;

        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        if (cutout != null) {
            left = Math.max(left, cutout.getSafeInsetLeft());
            top = Math.max(top, cutout.getSafeInsetTop());
            right = Math.max(right, cutout.getSafeInsetRight());
            bottom = Math.max(bottom, cutout.getSafeInsetBottom());
        }

        view.setPadding(left, top, right, bottom);

        return WindowInsetsCompat.CONSUMED;
    }
}
