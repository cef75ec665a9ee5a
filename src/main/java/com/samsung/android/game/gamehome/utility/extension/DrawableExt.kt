/*
 * Sets a pressed-and-enabled state and then clears it, so a state-driven drawable shows a press.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.graphics.drawable.Drawable

fun Drawable.playPressEffect() {
    state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    state = intArrayOf(android.R.attr.state_empty)
}
