/*
 * Mirrors the chip offset, in pixels divided by extent, into chips.progressState, but first waits
 * 300 ms when a shrinking offset reaches fraction zero while progress is still positive.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * 프로필 offset 이 줄어드는 중에 fraction 이 0 이 되면
 * progress 를 300ms 늦게 갱신한다.
 */
internal suspend fun profileSyncFractionProgress(
    chips: ChipState,
    extent: Float,
    density: Density,
) {
    // Starting at the current offset keeps the first emission from counting as shrinking.
    var prev = chips.offsetState.value
    snapshotFlow {
        val currentOffset = chips.offsetState.value
        with(density) { currentOffset.toPx() / extent } to currentOffset
    }.collectLatest { (rawFraction, currentOffset) ->
        val prevShown = prev
        prev = currentOffset
        when {
            currentOffset < prevShown && rawFraction == 0f && chips.progressState.value > 0f -> {
                // collectLatest cancels this wait if a newer offset arrives, so the older value is
                // never written.
                delay(300)
            }
        }
        chips.progressState.value = rawFraction
    }
}
