/*
 * Turns a pen drag-selection on a RecyclerView into a list of adapter positions passed to a
 * callback. attachListener stores the callback, enables pen selection and registers a listener
 * that records the start point and position when a drag starts and computes the selection when it
 * stops. In a GridLayoutManager the column indexes touched by the drag rectangle are gathered in
 * spanSet, which the listener fills and getSelectedItemPositionList reads, so only those columns
 * within the covered rows are returned. In other layouts every position between the start and the
 * stop is returned.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnMultiSelectedListener
import androidx.recyclerview.widget.seslFindNearChildViewUnder
import androidx.recyclerview.widget.seslSetOnMultiSelectedListener
import androidx.recyclerview.widget.seslSetPenSelectionEnabled
import java.util.HashSet
import kotlin.math.max
import kotlin.math.min

class SeslMultiSelectHelper(private val recyclerView: RecyclerView) {

    private var onMultiSelectListener: ((positions: List<Int>) -> Unit)? = null

    /**
     * Read once at construction, so a layout manager set or swapped later is not reflected here.
     */
    private val isGrid = recyclerView.run {
        layoutManager is GridLayoutManager
    }

    /**
     * Column indexes (child index modulo span count) touched by the current drag; cleared at each
     * drag start.
     */
    private val spanSet = HashSet<Int>()

    /**
     * Non-grid lists are treated as a single column.
     */
    private fun getSpanCount() = if (isGrid) {
            (recyclerView.layoutManager as GridLayoutManager).spanCount
        } else 1

    fun attachListener(onMultiSelectListener: (positions: List<Int>) -> Unit) {
        this.onMultiSelectListener = onMultiSelectListener

        recyclerView.apply {
            seslSetPenSelectionEnabled(true)
            seslSetOnMultiSelectedListener(getOnMultiSelectedListener())
        }

    }

    private fun getOnMultiSelectedListener(): SeslOnMultiSelectedListener {
        return object : SeslOnMultiSelectedListener {

            /**
             * Stays -1 until a drag starts, and is also -1 when the view under the pen has no
             * adapter position.
             */
            private var selectStartPosition = -1
            private val startPoint: Point = Point()
            private val stopPoint: Point = Point()

            override fun onMultiSelected(
                parent: RecyclerView,
                clickedView: View,
                viewPosition: Int,
                rowId: Long
            ) {
                // Do nothing
            }

            override fun onMultiSelectStart(x: Int, y: Int) {
                spanSet.clear()
                selectStartPosition = getChildLayoutPosition(x, y)
                startPoint.set(x, y)
            }

            override fun onMultiSelectStop(x: Int, y: Int) {
                val selectStopPosition = getChildLayoutPosition(x, y)
                stopPoint.set(x, y)

                // In a grid, nothing is reported if the drag rectangle overlapped no child.
                if (isGrid) {
                    addChildPositionsToSpanSet(startPoint, stopPoint)
                    if (spanSet.isEmpty()) {
                        return
                    }
                } else {
                    val lastChildViewAtStopPoint = findChildViewUnder(x, y)
                    // In a linear list, nothing is reported when the whole drag lies below the
                    // bottom edge of the nearest child, as when it happens in empty space past the
                    // last item.
                    if (lastChildViewAtStopPoint.bottom < y && lastChildViewAtStopPoint.bottom < startPoint.y) {
                        return
                    }
                }

                // Both ends must map to an adapter position before the callback runs.
                if (selectStartPosition != -1 && selectStopPosition != -1) {
                    onMultiSelectListener?.invoke(
                        getSelectedItemPositionList(
                            selectStartPosition,
                            selectStopPosition
                        )
                    )
                }
            }

        }
    }

    private fun getChildLayoutPosition(x: Int, y: Int): Int {
        val childLayoutView = findChildViewUnder(x, y)
        return recyclerView.getChildAdapterPosition(childLayoutView)
    }

    // findChildViewUnder(float, float) returns null when no view is under the point, so fall back to the nearest child.
    private fun findChildViewUnder(x: Int, y: Int): View {
        return recyclerView.findChildViewUnder(x.toFloat(), y.toFloat())
            ?: recyclerView.seslFindNearChildViewUnder(x.toFloat(), y.toFloat())
    }

    /**
     * Normalises the two points into a rectangle and walks the children in index order, adding i %
     * spanCount for each child whose bounds overlap it; the walk stops at the first
     * non-overlapping child after an overlap. Example: span 3, with only children 4 and 5
     * overlapping, adds columns 1 and 2.
     */
    private fun addChildPositionsToSpanSet(startPoint: Point, stopPoint: Point) {
        val startX = min(startPoint.x, stopPoint.x)
        val startY = min(startPoint.y, stopPoint.y)
        val point1 = Point(startX, startY)
        val stopX = max(startPoint.x, stopPoint.x)
        val stopY = max(startPoint.y, stopPoint.y)
        val point2 = Point(stopX, stopY)
        val localRectPoint = Rect(point1.x, point1.y, point2.x, point2.y)
        var touch = false
        val childBoundsRect = Rect()

        var i = 0
        val childCount: Int = recyclerView.childCount
        while (i < childCount) {
            val currentChild: View= recyclerView.getChildAt(i)
            // Rect.set(left, top, right, bottom) in operator form; intersect also overwrites
            // childBoundsRect, so it must be reset for every child.
            childBoundsRect[currentChild.left, currentChild.top, currentChild.right] =
                currentChild.bottom
            if (childBoundsRect.intersect(localRectPoint)) {
                spanSet.add(i % getSpanCount())
                touch = true
            } else if (touch) {
                return
            }
            i++
        }
    }

    private fun getSelectedItemPositionList(startPosition: Int, stopPosition: Int): List<Int> {
        val minPos = min(startPosition, stopPosition)
        val maxPos = max(startPosition, stopPosition)
        return if (isGrid) {
            // The range is widened to whole rows, then filtered to the columns in spanSet.
            // Example: span 3, start 4, stop 8, spanSet {1, 2} gives rows 3..8 and the result 4,
            // 5, 7, 8.
            val firstPositionOfRow = minPos - minPos % getSpanCount()
            val lastPositionOfRow = maxPos - maxPos % getSpanCount() + getSpanCount() - 1
            (firstPositionOfRow..lastPositionOfRow).filter {
                spanSet.contains(it % getSpanCount())
            }.toList()
        } else {
            (minPos..maxPos).toList()
        }
    }
}
