package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.withFrameNanos

// Waits for the next frame before reporting the tip as shown.
internal suspend fun showColdStartTipOnShown(onShown: () -> Unit) {
    // Suspends until the next frame, so onShown runs after drawing.
    withFrameNanos { }
    onShown()
}
