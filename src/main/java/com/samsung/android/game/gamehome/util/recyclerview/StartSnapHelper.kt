package com.samsung.android.game.gamehome.util.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the start of an item to [startOffset] px from the list's start edge (the list's start
 * padding), instead of to the center. The list may rest at its end once the last item shows fully.
 */
class StartSnapHelper @JvmOverloads constructor(private val startOffset: Int = 0) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val helper = orientationHelper(layoutManager)
        val distance = helper.getDecoratedStart(targetView) - startOffset
        if (layoutManager.canScrollHorizontally()) out[0] = distance else out[1] = distance
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION ||
            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }
        val firstView = layoutManager.findViewByPosition(first) ?: return null
        val helper = orientationHelper(layoutManager)
        // The first item is kept while at least half of it is still shown; otherwise the next one snaps.
        val shown = helper.getDecoratedEnd(firstView) - startOffset
        return if (shown * 2 >= helper.getDecoratedMeasurement(firstView)) firstView
        else layoutManager.findViewByPosition(first + 1)
    }

    private fun orientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
}
