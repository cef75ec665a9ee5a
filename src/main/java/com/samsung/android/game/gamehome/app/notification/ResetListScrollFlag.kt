/*
 * Scrolls a lazy list back to its first item when a pending flag is set, then clears the flag.
 */
package com.samsung.android.game.gamehome.app.notification

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun resetListScrollFlag(
    listState: LazyListState,
    flagState: MutableState<Boolean>,
) {
    if (flagState.value) {
        listState.animateScrollToItem(0, 0)
        // Cleared only after the animation completes, so a cancelled scroll leaves the flag set.
        flagState.value = false
    }
}
