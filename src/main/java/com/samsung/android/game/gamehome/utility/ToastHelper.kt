/*
 * Builds and shows toasts styled by a given theme by wrapping the application context in a
 * ContextThemeWrapper. A null context yields a null toast, and the show methods then do nothing.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.Toast

object ToastHelper {
    fun createToast(context: Context?, resId: Int, duration: Int, theme: Int): Toast? {
        return if (context != null) {
            // The application context is wrapped rather than the caller's context, so the toast
            // holds no reference to the caller.
            Toast.makeText(ContextThemeWrapper(context.applicationContext, theme), resId, duration)
        } else null
    }

    /**
     * Defaults to a short duration and a light device-default theme, the same defaults that
     * showToast and showTextToast use.
     */
    fun createTextToast(context: Context?, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, theme: Int = android.R.style.Theme_DeviceDefault_Light): Toast? {
        return if (context != null) {
            Toast.makeText(ContextThemeWrapper(context.applicationContext, theme), text, duration)
        } else null
    }

    fun showToast(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT, theme: Int = android.R.style.Theme_DeviceDefault_Light) {
        createToast(context, resId, duration, theme)?.show()
    }

    fun showTextToast(context: Context?, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, theme: Int = android.R.style.Theme_DeviceDefault_Light) {
        createTextToast(context, text, duration, theme)?.show()
    }
}
