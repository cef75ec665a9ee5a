/*
 * Watches the scroll position, the profile offset change and the scroll offset together, and
 * passes each new combination to chips.updateChipVisibility along with density, retryCallbacks and
 * callback until the coroutine is cancelled.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import weltevel.RetryCallbacks

internal suspend fun profileCollectAdBindings(
    scrollState: ScrollState,
    offset: MutableFloatState,
    prevOffset: MutableFloatState,
    scrollOffset: MutableIntState,
    callback: (Float) -> Unit,
    density: Density,
    chips: ChipState,
    retryCallbacks: RetryCallbacks,
) {
    snapshotFlow {
        // The delta is offset minus prevOffset; for example, 120 and 100 give 20.
        Triple(scrollState.value, offset.floatValue - prevOffset.floatValue, scrollOffset.intValue)
    }.collect { (scroll, profileDelta, currentOffset) ->
        chips.updateChipVisibility(
            scroll,
            profileDelta,
            currentOffset,
            density,
            retryCallbacks,
            callback
        )
    }
}
