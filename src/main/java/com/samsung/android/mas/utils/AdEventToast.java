/*
 * Shows short toasts for ad events and ad-hoc messages. The record methods go through
 * postToastIfEnabled, which checks the ad event toast flag in TestModePrefs and posts the toast to
 * the main looper, so they can be called from any thread. showEngToast shows its message only on
 * eng builds.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

public class AdEventToast {

    private static void makeToast(Context context, String message) {
        Toast.makeText(context, message, 0).show();
    }

    public static void recordClickEvent(final Context context) {
        postToastIfEnabled(context, "Click Event Recorded");
    }

    /**
     * Posting through a Handler on the main looper lets background callers raise a toast; nothing
     * is shown while the flag is false.
     */
    private static void postToastIfEnabled(final Context context, final String message) {
        if (TestModePrefs.getAdEventToastFlag(context)) {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(() -> makeToast(context, message));
        }
    }

    public static void recordAdRequested(final Context context) {
        postToastIfEnabled(context, "Ad Requested");
    }

    public static void showEngToast(Context context, String message) {
        if (!isEngBuild()) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private static boolean isEngBuild() {
        return "eng".equals(Build.TYPE);
    }

    public static void recordImpressionEvent(final Context context) {
        postToastIfEnabled(context, "Impression Event Recorded");
    }

    public static void showMessage(Context context, String message) {
        makeToast(context, message);
    }
}
