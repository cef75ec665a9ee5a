/*
 * Static helpers for the player. They find the Activity behind a view's context to switch system
 * UI and orientation for full screen, check whether the active network is Wi-Fi, and format a
 * seconds count as a clock text.
 */
package com.samsung.android.game.gamehome.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import java.util.Locale;

/** Helpers of the video player: full screen, the network it may play on, and time texts. */
public final class GameVideoUtils {
    /** The full screen player turns the screen to landscape. */
    public static final boolean FULL_SCREEN_ORIENTATION = true;

    private GameVideoUtils() {
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity; it gives null for the
     * application context or any context that is not a wrapper, and every caller then does
     * nothing.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideSystemUI(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    static void showSystemUI(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // False when there is no ConnectivityManager, no active network or no capabilities for it.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** orientation is Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = activityOf(context);
        if (activity != null) {
            // Landscape follows the sensor, so either sideways direction works; every other value
            // locks the screen to portrait.
            activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static String stringForTimeSec(long seconds) {
        // 3725 gives hours 1, minutes 2, secs 5 and so "1:02:05"; 65 gives "1:05".
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
