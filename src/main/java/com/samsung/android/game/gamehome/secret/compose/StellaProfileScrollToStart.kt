package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.f_2

import app.gamehome.callbacks.l0_2

import app.data.query.u0_2

// Animates the scroll state back to offset zero.
internal suspend fun scrollToStart(remaining: u0_2) {
    // The delta is minus the current offset, so 120 scrolls by -120.
    f_2.a(
        remaining,
        0f - remaining.a.g(),
        l0_2(null, 7)
    )
}
