package com.samsung.android.game.gamehome.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.samsung.android.game.gamehome.utility.WindowUtils

/**
 * Edge-to-edge drawing of the screens (content behind the system bars, padded by their insets),
 * the night mode and layout direction of a context, and accessibility text.
 */
object EdgeToEdgeHelper {

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = WindowUtils.isNightMode(context)

    @JvmStatic
    fun isLightMode(context: Context): Boolean = !isDarkMode(context)

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Lets the window of [decorView] draw behind the system bars. */
    @JvmStatic
    fun applyTo(decorView: View) {
        (decorView.context as? Activity)?.window?.let { WindowUtils.setEdgeToEdge(it) }
            ?: ViewCompat.requestApplyInsets(decorView)
    }

    @JvmStatic
    fun applyEdgeToEdge(window: Window?) = WindowUtils.setEdgeToEdge(window)

    /** Lets [view] draw behind the system bars: it keeps its own padding and consumes no insets. */
    @JvmStatic
    fun applyEdgeToEdge(view: View) {
        view.fitsSystemWindows = false
        ViewCompat.requestApplyInsets(view)
    }

    /** Pads [view] by the system bars, on top of its own padding. */
    @JvmStatic
    fun applyInsetPadding(view: View) {
        val top = view.paddingTop
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = top + bars.top, bottom = bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun enable(activity: Activity?) {
        activity?.window?.let { WindowUtils.setEdgeToEdge(it) }
    }

    /** The display cutout's short edges are used full screen, not in a multi-window split. */
    @JvmStatic
    fun useShortEdges(activity: Activity): Boolean = !activity.isInMultiWindowMode

    @JvmStatic
    fun setAccessibilityText(view: View, text: CharSequence) {
        view.contentDescription = text
    }
}
