/*
 * Works out whether dark mode is in effect and paints a view with the theme's window background.
 * isNightMode lets an explicit AppCompat default mode win, and otherwise reads the system
 * night-theme setting.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        // Follow-system and any other unset mode fall back to the system setting.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> isSystemNightTheme(context)
        }
    }

    @JvmStatic
    fun applyWindowBackground(
        context: Context,
        view: View,
    ) {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)

        // theme is a color
        if (value.type >= 28 && value.type <= 31) {
            view.setBackgroundColor(value.data)
        } else {
            view.background = context.resources.getDrawable(value.resourceId, context.theme)
        }
    }

    fun isSystemNightTheme(context: Context): Boolean {
        // A missing setting reads as 0, which means not night.
        return Settings.System.getInt(context.contentResolver, "display_night_theme", 0) != 0
    }
}
