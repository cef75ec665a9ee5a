/*
 * Shows short toasts for ad events when the test-mode toast flag is on, posting them to the main
 * thread so callers can be on any thread; the debug toast shows only on eng builds.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

public class ToastNotifier {
    public static void notifyClickEvent(Context context) {
        showIfEnabled(context, "Click Event Recorded");
    }

    public static void notifyAdRequested(Context context) {
        showIfEnabled(context, "Ad Requested");
    }

    public static void notifyImpression(Context context) {
        showIfEnabled(context, "Impression Event Recorded");
    }

    public static void showDebugToast(Context context, String message) {
        if (!isEngBuild()) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        // Uses the application context and shows the toast directly, so the caller must be on a
        // thread with a Looper.
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    private static boolean isEngBuild() {
        return "eng".equals(Build.TYPE);
    }

    private static void showIfEnabled(Context context, String message) {
        if (!TestModePrefs.getAdEventToastFlag(context)) {
            return;
        }

        // The flag is read on the calling thread, but the toast is built on the main looper.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(() -> showToast(context, message));
    }

    private static void showToast(Context context, String eventMessage) {
        Toast.makeText(context, eventMessage, Toast.LENGTH_SHORT).show();
    }
}
