/*
 * Keeps a scrollbar's geometry and thumb offset and maps a thumb position back onto the wrapped
 * scroll state. The thumb is scroll fraction times track length, but never shorter than minLength,
 * and it moves over the track length minus the thumb. scrollTo records the offset at once, then in
 * a coroutine turns it into a 0 to 1 fraction. That fraction becomes an item index for a lazy list
 * or a pixel value for a plain scroll state.
 */
package com.samsung.sesl.compose.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SeslScrollController(
    val scrollState: ScrollStateWrapper,
    val trackLength: Int,
    val minLength: Int,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Set before the scroll coroutine runs, so it holds the requested position even while
     * scrolling is still pending.
     */
    var scrollOffset: Float
        private set

    init {
        val thumbLength =
            (scrollState.getScrollFraction() * trackLength).toInt().coerceAtLeast(minLength)
        scrollOffset = (trackLength - thumbLength) * scrollState.getScrollRatio()
    }

    fun scrollTo(position: Float) {
        scrollOffset = position
        coroutineScope.launch {
            val current = scrollState.getScrollFraction()
            val thumbLength = (current * trackLength).toInt().coerceAtLeast(minLength)
            val scrollableRange = trackLength - thumbLength
            // Example: track 400 with a thumb of 100 gives a range of 300, so position 150 maps to
            // 0.5. Positions outside the range are clamped to 0 or 1.
            val index = (position / scrollableRange.toFloat()).coerceIn(0f, 1f)

            // kind 0 wraps a lazy list, any other kind a plain scroll state
            when (scrollState.kind) {
                0 -> {
                    val state = scrollState.state as LazyListState
                    // With 50 items, 0.5 times 49 is 24.5, which truncates to item 24. With one
                    // item or none, the list goes to item 0.
                    if (state.layoutInfo.totalItemsCount - 1 > 0)
                        state.scrollToItem((index * (state.layoutInfo.totalItemsCount - 1)).toInt(), 0)
                    else
                        state.scrollToItem(0, 0)
                }
                else -> {
                    val controller = scrollState.state as ScrollState
                    // Example: a maxValue of 2000 and a fraction of 0.5 scroll to pixel 1000.
                    controller.scrollTo((index * controller.maxValue).toInt())
                }
            }
        }
    }
}
