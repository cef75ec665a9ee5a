/*
 * Wraps a scrollable state so that every Scrollable call is forwarded to it, and adds
 * scroll-position math plus a jump-then-animate return to the top. Two kinds of wrapped state are
 * handled: a b_2 list (kind 0), measured in item units from its layoutInfo, and a BackStackEntry
 * (kind 1), measured in pixels from value, maxValue and viewportSize. The fraction, ratio and
 * goToTop methods cast the state field to the type that matches kind, so they need a wrapper built
 * by the first or third constructor.
 */
package com.samsung.sesl.compose.foundation.scroll

import androidx.compose.animation.core.AnimationSpec as ScrollAnimation
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.ScrollState as BackStackEntry
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState as Scrollable
import androidx.compose.foundation.gestures.animateScrollBy as a
import androidx.compose.foundation.lazy.LazyListItemInfo as VisibleItem
import androidx.compose.foundation.lazy.LazyListLayoutInfo as ListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState as b_2

class ScrollStateWrapper : Scrollable {

    /**
     * Keeps kind at 0, so the item-based list branches are used.
     */
    constructor(scrollState: b_2) {
        this.base = scrollState
        this.state = scrollState
    }

    /**
     * Leaves state null, so only the forwarded Scrollable members can be used on this wrapper.
     */
    constructor(base: Scrollable) {
        this.base = base
    }

    /**
     * Sets kind to 1, which selects the pixel-based branches.
     */
    constructor(layoutInfoState: BackStackEntry) {
        this.base = layoutInfoState
        this.state = layoutInfoState
        this.kind = 1
    }

    override val isScrollInProgress: Boolean
        get() = base.isScrollInProgress
    override val canScrollForward: Boolean
        get() = base.canScrollForward
    override val canScrollBackward: Boolean
        get() = base.canScrollBackward



    override suspend fun scroll(
        scrollPriority: MutatePriority ,
        block: suspend ScrollScope.() -> Unit
    ) {
        base.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(pixels: Float): Float {
        return base.dispatchRawDelta(pixels)
    }

    /**
     * Returns the first visible item's index plus the part of that item scrolled out at the top.
     * For example, index 3 at offset -40 with size 100 gives 3 - (-40)/100 = 3.4. For item 0, the
     * leading padding (minus viewportStartOffset) is counted as part of the item. A positive
     * hiddenStart counts as 0, and the size is floored at 1.
     */
    fun getFirstItemScrollFraction(): Float {
        val layoutInfo: ListLayoutInfo = (state as b_2).layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) return 0.0f
        val viewportStartOffset: Int = layoutInfo.viewportStartOffset
        val firstItem: VisibleItem = layoutInfo.visibleItemsInfo.first()
        var offset: Int
        if (firstItem.index == 0) {
            offset = -viewportStartOffset
        } else {
            offset = 0
        }
        val hiddenStart: Int =
            firstItem.offset - viewportStartOffset - offset
        val viewportSize: Int = firstItem.size + offset
        return firstItem.index.toFloat() - (if (hiddenStart <= 0) hiddenStart else 0).toFloat() / (if (viewportSize < 1) 1 else viewportSize).toFloat()
    }

    /**
     * Returns the last visible index plus how far that item reaches into the viewport. With
     * viewportEndOffset 560, item 9 at offset 500 and size 100, the value 60 is clamped to [1,
     * 100] and the result is 9.6. The after-content padding is added to the size only for the
     * final item.
     */
    fun getLastItemScrollFraction(): Float {
        val layoutInfo: ListLayoutInfo = (state as b_2).layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) return 0.0f
        val lastItem: VisibleItem = layoutInfo.visibleItemsInfo.last()
        val headerSize: Int =
            if (lastItem.index == layoutInfo.totalItemsCount - 1) layoutInfo.afterContentPadding else 0
        val viewportSize: Int = lastItem.size + headerSize
        var hiddenStart: Int = layoutInfo.viewportEndOffset - lastItem.offset
        if (hiddenStart > viewportSize) {
            hiddenStart = viewportSize
        }
        if (hiddenStart < 1) {
            hiddenStart = 1
        }
        return lastItem.index + hiddenStart.toFloat() / (if (viewportSize < 1) 1 else viewportSize).toFloat()
    }

    fun getScrollFraction(): Float {
        when (kind) {
            0 -> {
                val layoutInfo: ListLayoutInfo = (state as b_2).layoutInfo
                return if (layoutInfo.totalItemsCount == 0) {
                    0.0f
                } else {
                    val firstFraction: Float = getFirstItemScrollFraction()
                    val lastFraction: Float = getLastItemScrollFraction()
                    // Gives the visible span in items over the total item count. For example, (9.6
                    // - 3.4) / 20 = 0.31, clamped to [0, 1].
                    val items = (lastFraction - firstFraction) / layoutInfo.totalItemsCount.toFloat()
                    items.coerceIn(0.0f, 1.0f)
                }
            }

            else -> {
                // Gives the viewport over the whole content length. For example, 1000 / (1000 +
                // 3000) = 0.25.
                val layoutState: BackStackEntry = state as BackStackEntry
                return layoutState.viewportSize
                    .toFloat() / (layoutState.viewportSize + layoutState.maxValue).toFloat()
            }
        }
    }

    fun getScrollRatio(): Float {
        when (kind) {
            0 -> {
                val layoutInfo: ListLayoutInfo = (state as b_2).layoutInfo
                return if (layoutInfo.visibleItemsInfo.isEmpty()) {
                    0.0f
                } else {
                    val firstFraction: Float = getFirstItemScrollFraction()
                    val offset: Float = getLastItemScrollFraction()
                    // Counts the items outside the visible span; the result is the share of them
                    // that lie above it. For example, 3.4 / (20 - 9.6 + 3.4) ≈ 0.25.
                    val items = layoutInfo.totalItemsCount.toFloat() - offset + firstFraction
                    if (items != 0.0f) firstFraction / items else 0.0f
                }
            }

            else -> {
                val layoutState: BackStackEntry = state as BackStackEntry
                // Gives the pixel position over the maximum, or 0 when nothing can scroll.
                return if (layoutState.maxValue == 0) 0.0f else layoutState.value
                    .toFloat() / layoutState.maxValue.toFloat()
            }
        }
    }

    // Jumps close to the top without animation, then animates the remaining distance.
    suspend fun goToTop(block: (Float) -> ScrollAnimation<Float>) {
        when (kind) {
            0 -> {
                val state = this.state as b_2
                val layoutInfo: ListLayoutInfo = state.layoutInfo
                var newHeight: Float
                // Sets the threshold at twice the visible item count, e.g. 10 with 5 visible
                // items.
                val items = layoutInfo.visibleItemsInfo.size * 2
                // Below twice the visible count, the distance is the average visible item size
                // times the first visible index plus its scroll offset; otherwise it is twice the viewport size.
                if (state.firstVisibleItemIndex < items) {
                    val visibleItems = state.layoutInfo.visibleItemsInfo
                    var sum: Double = 0.0
                    var count: Int = 0
                    val it = visibleItems.iterator()
                    while (it.hasNext()) {
                        val element = it.next()
                        sum = sum + element.size.toDouble()
                        count++
                        if (count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                    val average: Double
                    // Count is never 0 on this path: an empty visible list makes the threshold 0,
                    // which no index is below.
                    if (count == 0) {
                        average = Double.NaN
                    } else {
                        average = sum / count.toDouble()
                    }
                    // For example, an average size of 100, index 4 and offset 30 give 430.
                    newHeight = average.toFloat() * state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset
                } else {
                    // The viewport height.
                    newHeight = state.layoutInfo.viewportSize.height
                        .toFloat() * 2
                }
                // Places item 0 newHeight pixels above the viewport start, so the following scroll
                // by -newHeight ends exactly at the top.
                state.scrollToItem(0, newHeight.toInt())

                // The caller chooses the animation spec from the distance still to be covered.
                val scrollByValue = block.invoke(newHeight)
                state.a(-newHeight, scrollByValue)

            }

            else -> {
                val layoutState: BackStackEntry = this.state as BackStackEntry
                // Caps the animated part at twice the viewport. For example, with viewport 800 and
                // value 5000, the state first jumps to 1600; a value at or below 1600 is animated
                // in full.
                val maxHistoryChange: Int = layoutState.viewportSize * 2
                if (maxHistoryChange < layoutState.value) {
                    layoutState.scrollTo(maxHistoryChange)
                }
                val appBarChange: Float = layoutState.value.toFloat()
                val scrollByValue = block.invoke(appBarChange)
                // Scrolling by minus the current value always ends at position 0.
                layoutState.a((0 - layoutState.value).toFloat(), scrollByValue)

            }
        }
    }

    /**
     * Receives every forwarded Scrollable call.
     */
    private val base: Scrollable

    /**
     * Holds the same object as base when set, and null for the Scrollable constructor; the
     * kind-specific code reads it through a cast.
     */
    internal var state: Scrollable? = null
        private set

    /**
     * 0 for the b_2 list, 1 for BackStackEntry.
     */
    internal var kind = 0
        private set

}
