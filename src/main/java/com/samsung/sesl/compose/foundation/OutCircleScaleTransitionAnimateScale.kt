/*
 * Plays a scale pulse on animationScale each time targetState differs from the value stored in
 * initialState. The new value is stored first, so repeat calls with the same target are ignored.
 */
package com.samsung.sesl.compose.foundation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import app.feedback.SelectedColors

internal suspend fun animateOutCircleScale(
    targetState: Boolean,
    animationScale: Animatable<Float, AnimationVector1D>,
    initialState: MutableState<Boolean>
) {
    val easing = SelectedColors.selectedActiveColor
    if (targetState != initialState.value) {
        initialState.value = targetState
        animationScale.animateTo(
            targetValue = 1f,
            animationSpec = keyframes {
                // The scale dips from 1.0 to 0.8 by 133 ms and returns to 1.0 at 283 ms, the same
                // for either target.
                durationMillis = 283
                1.0f at 0
                0.8f at 133 using SelectedColors.selectedActiveColor
                1.0f at durationMillis using SelectedColors.selectedInactiveColor
            }
        )
    }
}
