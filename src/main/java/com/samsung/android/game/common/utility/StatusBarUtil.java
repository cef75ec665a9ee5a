/*
 * Reads the status bar height and switches an Activity's window into layouts that draw under the
 * system bars. Both setters replace the decor view's whole system UI flag set rather than adding
 * to it. Both choose flags by night mode: outside night mode, the light bar flags ask for dark bar
 * icons. Only setTranslucentFullScreen records the previous flags, in the shared static field.
 */
package com.samsung.android.game.common.utility;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.game.gamehome.utility.ThemeUtil;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Holds the flags the decor view had just before the last setTranslucentFullScreen call. Being
     * static, it is shared by every Activity.
     */
    private static int mMainUiFlag;

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resId);
        return height;
    }

    public static void setTranslucentFullScreen(Activity activity) {
        mMainUiFlag = activity.getWindow().getDecorView().getSystemUiVisibility();
        LogUtil.d("discovery fragment,  getSystemUiVisibility == " + mMainUiFlag);

        int uiFlag;
        if (!ThemeUtil.isNightMode(activity.getApplicationContext())) {
            uiFlag = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            uiFlag = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        // Clears translucent status so the bar loses the translucent window style, while
        // LAYOUT_FULLSCREEN still lets the content lay out behind it.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiFlag);
    }

    public static void setTranslucentFullScreenAndNavigationBar(Activity activity) {
        int uiFlag;
        if (!ThemeUtil.isNightMode(activity.getApplicationContext())) {
            // Hides both bars in sticky immersive mode, so a swipe shows them only briefly, over
            // content that already lays out as if the bars were absent.
            uiFlag = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            uiFlag = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiFlag);
        // Transparent colors keep the bars from covering content when they reappear.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
}
