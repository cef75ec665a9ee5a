/*
 * Plays a scale pulse on animationScale each time targetState differs from the value stored in
 * initialState. The new value is stored first.
 */
package com.samsung.sesl.compose.foundation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import app.feedback.RippleColors

internal suspend fun animateCommonScale(
    targetState: Boolean,
    animationScale: Animatable<Float, AnimationVector1D>,
    initialState: MutableState<Boolean>
) {
    val easing = RippleColors.rippleActiveColor
    if (initialState.value != targetState) {
        initialState.value = targetState
        animationScale.animateTo(
            targetValue = 1f,
            animationSpec = keyframes {
                // The scale dips from 1.0 to 0.8 by 133 ms and returns to 1.0 at 283 ms, and true
                // and false targets get the same pulse.
                durationMillis = 283
                1.0f at 0
                0.8f at 133 using RippleColors.rippleActiveColor
                1.0f at durationMillis using RippleColors.rippleInactiveColor
            }
        )
    }
}
