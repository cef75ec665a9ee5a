/*
 * Every show variant goes through the private show, which cancels the toast kept in current before
 * it makes and shows a new one. This keeps at most one toast from this class on screen. Only
 * showLong uses LENGTH_LONG.
 */
package com.samsung.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The payment SDK's toasts: each shows a message briefly (showLong for long), replacing the one
 * still on screen; cancelToast hides it.
 */
public final class ToastUtil2 {

    /**
     * The toast last shown, or null after cancelToast.
     */
    private static Toast current;

    private ToastUtil2() {
    }

    private static void show(Context context, String message, int duration) {
        cancelToast();
        // The application context keeps this static field from holding on to the calling activity.
        current = Toast.makeText(context.getApplicationContext(), message, duration);
        current.show();
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        if (current != null) {
            current.cancel();
            // Cleared so that a second cancelToast does nothing.
            current = null;
        }
    }
}
