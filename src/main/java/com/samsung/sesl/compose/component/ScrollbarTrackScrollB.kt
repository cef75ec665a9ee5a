/*
 * Suspending handler that ignores its Float argument and resets the controller position from the
 * scroll state's ratio over the free track.
 */
package com.samsung.sesl.compose.component

import kotlinx.coroutines.CoroutineScope

internal class ScrollbarTrackScrollB(
    private val controller: SeslScrollController
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Float) {
        val trackLength = controller.trackLength
        val state = controller.scrollState
        // Example: fraction 0.05 on a 400 track gives a thumb of 20, which is raised to a
        // minLength of 48, leaving 352 free.
        val thumbLength = (state.getScrollFraction() * trackLength).toInt().coerceAtLeast(controller.minLength)

        controller.scrollTo(state.getScrollRatio() * (trackLength - thumbLength))
    }
}
