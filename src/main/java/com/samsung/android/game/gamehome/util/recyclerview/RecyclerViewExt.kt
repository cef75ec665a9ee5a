/*
 * Extensions that scroll a RecyclerView back to its first item and attach pen multi-selection.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.game.gamehome.utility.RangeUtil

fun RecyclerView.goToTop() {
    if (computeVerticalScrollOffset() == 0) return

    stopScroll()

    layoutManager.run {
        // Staggered grids jump straight to the top with no animation, so the posted smooth scroll
        // is never reached.
        if (this is StaggeredGridLayoutManager) {
            scrollToPositionWithOffset(0, 0)
            return
        }
        else if (this is LinearLayoutManager
            && RangeUtil.interiorWithoutLR(0, findFirstVisibleItemPosition(), this@goToTop.childCount)
        ) {
            // When RangeUtil.interiorWithoutLR accepts the first visible position against
            // childCount, the list first jumps to position childCount, so the smooth scroll below
            // only has to cover about that many items.
            scrollToPositionWithOffset(this@goToTop.childCount, 0)
        }
    }

    // Posting defers the smooth scroll until after the current message, by which time any jump
    // above has been handled.
    post {
        smoothScrollToPosition(0)
    }
}

fun RecyclerView.applySeslMultiSelect(
    onMultiSelectListener: (List<Int>) -> Unit
) {
    SeslMultiSelectHelper(this).attachListener(onMultiSelectListener)
}
