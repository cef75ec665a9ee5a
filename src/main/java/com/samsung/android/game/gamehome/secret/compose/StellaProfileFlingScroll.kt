package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.f_2

import app.data.query.u0_2

// Scrolls the web view by whatever part of the distance the scroll state did not consume.
internal suspend fun flingScroll(
    remaining: u0_2,
    remainingVelocity: Float,
    webViewRef: NestedScrollWebView
) {
    val available = f_2.b(remaining, remainingVelocity)
    // Part left over after the scroll state's share, e.g. 800 - 300 = 500.
    val remainder = remainingVelocity - available.toFloat()
    // A remainder below 1, including any negative one, scrolls nothing.
    if (remainder >= 1f) {
        webViewRef.scrollBy(0, xy.a_2.U(remainder))
    }
}
