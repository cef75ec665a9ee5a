/*
 * Reads the night-theme system setting and resolves window background colors from the current
 * theme or from platform resources, keeping no state between calls.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.provider.Settings
import android.util.TypedValue
import android.view.View

import kotlin.jvm.JvmStatic

object ThemeUtil {

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        // The setting defaults to 0 when absent, so any non-zero value means night mode.
        return Settings.System.getInt(context.contentResolver, "display_night_theme", 0) != 0
    }

    @JvmStatic
    fun setWindowBackgroundColor(context: Context, view: View) {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)
        // The attribute may resolve to a literal color or to a drawable resource. A color is
        // applied directly; otherwise the resource id is loaded as a drawable with the context's
        // theme.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            view.setBackgroundColor(typedValue.data)
        } else {
            view.background = context.resources.getDrawable(typedValue.resourceId, context.theme)
        }
    }

    @JvmStatic
    fun getWindowBackgroundColorForNightMode(context: Context): Int? {
        val resId: Int = context.resources.getIdentifier(
            "tw_screen_background_color_dark", "color", "android")
        // getIdentifier returns 0 when the platform has no such color, and that case is reported
        // as null so callers can fall back.
        return if (resId != 0) {
            context.getColor(resId)
        } else {
            null
        }
    }
}
