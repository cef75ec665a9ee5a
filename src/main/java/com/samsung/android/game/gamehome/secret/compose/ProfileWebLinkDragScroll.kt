package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.scrollBy
import app.data.query.u0_2
import kotlin.math.abs
import kotlin.math.roundToInt

internal class ProfileWebLinkDragScroll(
    private val dragState: u0_2,
    private val delta: Float,
    private val scroller: NestedScrollWebView,
) {
    suspend operator fun invoke() {
        val remaining = dragState.scrollBy(delta)
        // What the scroll state did not take is passed on to the web view.
        val consumed = delta - remaining
        // Only amounts of at least one pixel in either direction reach the web view: delta 10 with 9.5 left gives 0.5,
        // which is dropped.
        if (abs(consumed) >= 1.0f) {
            scroller.scrollBy(0, consumed.roundToInt())
        }
    }
}
