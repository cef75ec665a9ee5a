/*
 * Fades animationAlpha to 1 when targetState is true or to 0 when false. It only does so when
 * targetState differs from initialState, which is updated before the fade begins, so repeat calls
 * with the same target return at once.
 */
package com.samsung.sesl.compose.foundation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import motion.LeftCheckAlphaCurves
import motion.LeftCheckAlphaKeyframes

internal suspend fun animateLeftAlpha(
    targetState: Boolean,
    animationAlpha: Animatable<Float, AnimationVector1D>,
    initialState: MutableState<Boolean>
) {
    val easing = LeftCheckAlphaCurves.standardEasing
    if (initialState.value == targetState) {
        return
    }
    initialState.value = targetState
    val targetValue = if (targetState) 1.0f else 0.0f
    // LeftCheckAlphaKeyframes gives the keyframe shape for the direction being animated.
    animationAlpha.animateTo(targetValue, animationSpec = keyframes(LeftCheckAlphaKeyframes(targetState)))
    // Settle the alpha at its target once the keyframe animation has finished.
    animationAlpha.snapTo(targetValue)
}
