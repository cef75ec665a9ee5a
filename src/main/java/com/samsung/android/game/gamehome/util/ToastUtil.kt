/*
 * Shows a toast from either a string resource or literal text, and does nothing when the context
 * is null. Both overloads wrap the context in a theme, by default the light device-default theme,
 * and default to a short duration. JvmOverloads gives Java callers the shorter signatures.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ToastUtil {
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, @StringRes resId: Int,
                  duration: Int = Toast.LENGTH_SHORT, @StyleRes themeId: Int = android.R.style.Theme_DeviceDefault_Light) {
        if (context != null) {
            // ContextThemeWrapper makes the toast build its view with themeId rather than the
            // caller's own theme.
            Toast.makeText(ContextThemeWrapper(context, themeId), resId, duration).show()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: CharSequence,
                  duration: Int = Toast.LENGTH_SHORT, @StyleRes themeId: Int = android.R.style.Theme_DeviceDefault_Light) {
        if (context != null) {
            Toast.makeText(ContextThemeWrapper(context, themeId), text, duration).show()
        }
    }
}
