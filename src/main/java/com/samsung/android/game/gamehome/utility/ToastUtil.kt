/*
 * Builds and shows toasts styled through a theme wrapper around the caller's context. The
 * makeToast overloads create the Toast for a string resource or a text, and the showToast
 * overloads create and show it in one call. The short names at the end forward to these with a
 * short duration and the default theme. A null context yields no toast and no error.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

object ToastUtil {

    const val LENGTH_SHORT_MILLIS = 2000L
    const val LENGTH_LONG_MILLIS = 3500L

    fun makeToast(
        context: Context?,
        @StringRes resId: Int,
        duration: Int = Toast.LENGTH_SHORT,
        @StyleRes themeResId: Int = android.R.style.Theme_DeviceDefault_Light
    ): Toast? {
        // The Toast is made from a ContextThemeWrapper, so its view takes themeResId rather than
        // the context's own theme. duration is passed through as a Toast length flag.
        return context?.let {
            Toast.makeText(
                ContextThemeWrapper(
                    context,
                    themeResId
                ), resId, duration
            )
        }
    }

    fun makeToast(
        context: Context?,
        text: CharSequence,
        duration: Int = Toast.LENGTH_SHORT,
        @StyleRes themeResId: Int = android.R.style.Theme_DeviceDefault_Light
    ): Toast? {
        return context?.let {
            Toast.makeText(
                ContextThemeWrapper(
                    context,
                    themeResId
                ), text, duration
            )
        }
    }

    @JvmOverloads
    fun showToast(
        context: Context?,
        @StringRes resId: Int,
        duration: Int = Toast.LENGTH_SHORT,
        @StyleRes themeResId: Int = android.R.style.Theme_DeviceDefault_Light
    ) {
        // The ?. skips show when makeToast returned null because the context was null.
        makeToast(context, resId, duration, themeResId)?.show()
    }

    @JvmOverloads
    fun showToast(
        context: Context?,
        text: CharSequence,
        duration: Int = Toast.LENGTH_SHORT,
        @StyleRes themeResId: Int = android.R.style.Theme_DeviceDefault_Light
    ) {
        makeToast(context, text, duration, themeResId)?.show()
    }

    /** Callers under the name ToastUtils show a short toast of a string resource or a text. */
    fun show(context: Context?, @StringRes resId: Int) = showToast(context, resId)

    fun show(context: Context?, text: CharSequence) = showToast(context, text)

    fun showTextToast(context: Context?, text: CharSequence) = showToast(context, text)

    /**
     * Returns the toast without showing it, so the caller decides when to call show.
     */
    fun createToast(context: Context?, @StringRes resId: Int): Toast? = makeToast(context, resId)
}
