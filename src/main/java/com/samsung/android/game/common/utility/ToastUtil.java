/*
 * Shows toasts from a string resource or from text, wrapping the context in a theme so the toast
 * takes that style. The overloads without a theme pass Theme_DeviceDefault_Light. Each call
 * creates and shows a new toast without cancelling an earlier one.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

public class ToastUtil {

    public static void showToast(Context context, @StringRes int messageId, int length,
            @StyleRes int themeId) {
        // length goes straight through as the Toast duration.
        Context themeContext = new ContextThemeWrapper(context, themeId);
        Toast toast = Toast.makeText(themeContext, messageId, length);
        toast.show();
    }

    public static void showToast(Context context, @StringRes int messageId, int length) {
        showToast(context, messageId, length, android.R.style.Theme_DeviceDefault_Light);
    }

    public static void showToast(Context context, CharSequence text, int duration,
            @StyleRes int themeId) {
        Context themeContext = new ContextThemeWrapper(context, themeId);
        Toast toast = Toast.makeText(themeContext, text, duration);
        toast.show();
    }

    public static void showToast(Context context, CharSequence displayText, int length) {
        showToast(context, displayText, length, android.R.style.Theme_DeviceDefault_Light);
    }
}
