/*
 * Opens a material3 tooltip through its state, either every time or only while an enabled flag
 * holds.
 */
package com.samsung.sesl.compose.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState as d_2
import androidx.compose.runtime.MutableState as ComposeState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun animateWhenEnabled(animatable: d_2, enabledState: ComposeState<*>) {
    // The state's value must be a Boolean; any other type throws ClassCastException at this cast.
    val enabled = enabledState.value as Boolean
    if (enabled) {
        animatable.show()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun animate(animatable: d_2) {
    animatable.show()
}
