/*
 * Suspending handler that ignores the offset it gets and re-syncs the scrollbar with the scroll
 * state. It scrolls the controller to the scroll ratio times the free track length.
 */
package com.samsung.sesl.compose.component

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal class ScrollbarTrackScrollA(
    private val controller: SeslScrollController
) : suspend (CoroutineScope, Offset) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, offset: Offset) {
        val trackLength = controller.trackLength
        val state = controller.scrollState
        // Example: fraction 0.25 on a 400 track gives a thumb of 100 (above a minLength of 48).
        // Ratio 0.5 then scrolls to 150.
        val thumbLength =
            (state.getScrollFraction() * trackLength).toInt().coerceAtLeast(controller.minLength)

        controller.scrollTo(state.getScrollRatio() * (trackLength - thumbLength))
    }
}
