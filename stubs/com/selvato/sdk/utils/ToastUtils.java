/*
 * Stand-in for the gamepad SDK's toast helper (com.selvato.sdk.utils.ToastUtils); not in the tree.
 * Shows a short toast on the main thread.
 */
package com.selvato.sdk.utils;

import android.widget.Toast;

import com.selvato.sdk.app.LApplication;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String text) {
        LApplication.runOnMainThread(() -> Toast.makeText(LApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId) {
        showToast(LApplication.getContext().getString(resId));
    }
}
