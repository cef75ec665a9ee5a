package com.samsung.android.game.gamehome.ui.main.home

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides or shows the window's system bars; hidden bars come back on a swipe for a while. */
class SystemUiController(window: Window) {

    private val insetsController: WindowInsetsControllerCompat =
        WindowCompat.getInsetsController(window, window.decorView)

    fun setSystemBarsHidden(hidden: Boolean) {
        if (hidden) {
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
