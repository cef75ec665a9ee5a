/*
 * Switches an activity to full-screen immersive mode that keeps re-hiding the system bars, and on
 * API 28 and later keeps window content out of the display cutout.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 全面屏适配
 */
public final class SystemUiHelper {

    /**
     * 沉浸模式，系统栏重新出现时再次隐藏
     */
    public static void enterImmersive(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        applyImmersiveFlags(decorView);
        // Setting this listener replaces any earlier system UI visibility listener on the decor
        // view.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> restoreImmersiveIfNeeded(decorView, visibility));
    }

    private static void applyImmersiveFlags(View decorView) {
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT < 19 ? 8 : View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void restoreImmersiveIfNeeded(View decorView, int visibility) {
        // Re-applying only when the fullscreen bit was cleared stops a loop: the re-applied flags
        // trigger another callback with the bit set, which is then ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            applyImmersiveFlags(decorView);
        }
    }

    /**
     * 窗口内容不延伸到刘海区域
     */
    public static void setShortEdgesCutout(Activity activity) {
        // Below API 28 the cutout mode field does not exist, so the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            activity.getWindow().setAttributes(layoutParams);
        }
    }
}
