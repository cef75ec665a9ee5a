package com.samsung.android.game.gamehome.sesl.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import app.gamehome.callbacks.t_2

/** Fades the backdrop cover out while blur is on; otherwise snaps it fully opaque when asked to. */
private suspend fun animateBackdropCoverAlpha(
    useBlur: Boolean,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    resetWhenBlurDisabled: Boolean,
) {
    // Fades to transparent over 150 ms.
    if (useBlur) {
        alphaAnimatable.animateTo(0f, tween(durationMillis = 150, easing = t_2.c))
    } else if (resetWhenBlurDisabled) {
        alphaAnimatable.snapTo(1f)
    }
}
