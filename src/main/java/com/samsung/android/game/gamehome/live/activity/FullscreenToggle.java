package com.samsung.android.game.gamehome.live.activity;

import android.app.Activity;
import android.view.WindowManager;

import com.samsung.android.game.gamehome.live.webview.VideoEnabledWebChromeClient;

/**
 * While a live or recorded video page plays full screen, the window hides the status bar and keeps the screen on.
 */
public class FullscreenToggle implements VideoEnabledWebChromeClient.ToggledFullscreenCallback {
    private static final int FLAGS = WindowManager.LayoutParams.FLAG_FULLSCREEN
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    private final Activity activity;

    public FullscreenToggle(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(FLAGS);
        } else {
            activity.getWindow().clearFlags(FLAGS);
        }
    }
}
