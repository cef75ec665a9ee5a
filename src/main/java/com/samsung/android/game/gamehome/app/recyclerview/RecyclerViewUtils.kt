/*
 * Extension helpers that attach rounded-corner and optional divider decorations, wire drag
 * multi-selection and scroll a list back to its first item. On a linear layout, scrollToTop first
 * jumps close to the top and then posts a smooth scroll, so the animated part covers only a short
 * distance.
 */
package com.samsung.android.game.gamehome.app.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.game.gamehome.app.recyclerview.itemdecoration.DividerItemDecoration
import com.samsung.android.game.gamehome.app.recyclerview.itemdecoration.RoundedCornerDecoration
import com.samsung.android.game.gamehome.app.recyclerview.selection.DragSelectionHelper
import com.samsung.android.game.gamehome.utility.MathUtils

/**
 * Rounded corners are always added and the divider only on request. Each call adds new decoration
 * instances, so calling it twice on one view draws everything twice. It returns the same view for
 * chaining.
 */
fun RecyclerView.setupRecyclerView(
    useDivider: Boolean = true,
    useNestedScroll: Boolean = true
) : RecyclerView {
    addItemDecoration(RoundedCornerDecoration(context))
    if (useDivider) {
        addItemDecoration(DividerItemDecoration(this))
    }
    isNestedScrollingEnabled = useNestedScroll
    return this
}

fun RecyclerView.setOnMultiSelectListener(onMultiSelectListener: (Any?) -> Unit) {
    val dragSelectionHelper = DragSelectionHelper(this)
    dragSelectionHelper.setOnMultiSelectListener(onMultiSelectListener)

}

fun RecyclerView.scrollToTop() {
    // A vertical offset of zero means the list is already at the top, so nothing is stopped or
    // scrolled.
    if (computeVerticalScrollOffset() == 0) {
        return
    }
    // Stopping a running fling first keeps it from moving the list again after the jump below.
    stopScroll()

    when (val layoutManager = this.layoutManager) {
        is StaggeredGridLayoutManager -> {
            // Staggered grids get only an instant jump to position 0 and return before the smooth
            // scroll is posted.
            layoutManager.scrollToPositionWithOffset(0, 0)
            return
        }
        is LinearLayoutManager -> {
            // Jump near the top first when far away, then smooth scroll the rest
            if (MathUtils.isWithinExclusive(0, layoutManager.findFirstVisibleItemPosition(), childCount)) {
                // Position childCount is about one screen of items from the start, which leaves a
                // short smooth scroll to item 0.
                layoutManager.scrollToPositionWithOffset(childCount, 0)
            }
        }
    }

    // Posting defers the smooth scroll until after the layout pass caused by the jump.
    post { scrollToStart() }
}

private fun RecyclerView.scrollToStart() = smoothScrollToPosition(0)
