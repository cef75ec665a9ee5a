/*
 * Returns a drawable's state to empty after passing it through a pressed, enabled state.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.graphics.drawable.Drawable

fun Drawable.resetPressedState() {
    state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    // Setting the pressed set first makes this assignment a real change, even if the drawable was
    // already empty.
    state = intArrayOf(android.R.attr.state_empty)
}
