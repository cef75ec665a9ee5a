package com.samsung.sesl.compose.component

import androidx.compose.material3.d_2
import state.ComposeState

suspend fun animateWhenEnabled(animatable: d_2, enabledState: ComposeState<*>) {
    // The cast throws if the state holds a non-Boolean; false skips the animation.
    val enabled = enabledState.value as Boolean
    if (enabled) {
        d_2.d(animatable)
    }
}

/**
 * Runs the same animation without any enabled check.
 */
suspend fun animate(animatable: d_2) {
    d_2.d(animatable)
}
