/*
 * View extensions that hide a view or fade it in. Both cancel any running animation first, and
 * fadeInView starts from alpha 0 and reaches 1 after a 1000 ms delay.
 */
package com.samsung.android.game.gamehome.util

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Hide view
 */
fun View .hideView(){
    clearAnimation()
    visibility = View.GONE
}

/**
 * Fade in view after 1 second
 */
fun View.fadeInView(){
    clearAnimation()
    visibility = View.VISIBLE
    alpha = 0f
    animate()
        .alpha(1f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setStartDelay(1000)
        .start()
}
