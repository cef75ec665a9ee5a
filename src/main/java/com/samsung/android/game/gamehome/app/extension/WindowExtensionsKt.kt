/*
 * Applies the window style for the current mode: in light mode the window goes fullscreen and gets
 * an extension flag, otherwise both are cleared. In either case the status and navigation bars
 * take the same background color.
 */
package com.samsung.android.game.gamehome.app.extension

import android.view.Window
import android.view.WindowManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.view.semAddExtensionFlags
import com.samsung.android.view.semClearExtensionFlags

internal fun Window.applyWindowStyle() {
    val lightMode = EdgeToEdgeHelper.isLightMode(context)

    if (lightMode) {
        setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        attributes.semAddExtensionFlags(1)
    } else {
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        attributes.semClearExtensionFlags(1)
    }

    statusBarColor = context.getColor(R.color.sesl_bg_color)
    navigationBarColor = context.getColor(R.color.sesl_bg_color)
}
