/*
 * Forwards each distinct offset value to chips.setOffset, suspending until the collecting
 * coroutine is cancelled.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

internal suspend fun profileCollectChipState(offset: MutableIntState, chips: ChipState) {
    snapshotFlow { offset.value }.collect { currentOffset ->
        chips.setOffset(currentOffset)
    }
}
