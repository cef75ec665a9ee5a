@file:JvmName("ViewAnimations")

package com.samsung.android.game.gamehome.util.sesl

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 This method used to show view with ease-in-out animation.
 */
fun View.showViewWithFade() {
    // Drops any running view Animation so it cannot override the visibility and alpha set below.
    clearAnimation()
    visibility = View.VISIBLE
    alpha = 0f
    // Alpha is reset to 0 before animating, so the fade always starts fully transparent even if an
    // earlier fade stopped partway. The fade begins after a 1000 ms delay.
    animate()
        .alpha(1f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setStartDelay(1000)
        .start()
}

/**
 This method used to hide view.
 */
fun View.hideView() {
    clearAnimation()
    visibility = View.GONE
}
