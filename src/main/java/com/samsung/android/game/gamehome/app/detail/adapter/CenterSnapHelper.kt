/*
 * Keeps a linear list from snapping while it rests at either end. Whenever the first or last item
 * is fully visible it offers no snap target, so the list can stay flush against that edge.
 * Otherwise it uses the normal linear snap.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        if (isNotAtEdges(linearLayoutManager)) {
            return super.findSnapView(linearLayoutManager)
        }
        return null
    }

    /**
     * Example: with 5 items and items 1 to 3 fully visible, this returns true. An empty list
     * reports -1 for both positions and itemCount - 1 is also -1, so the right-edge check matches
     * and this returns false.
     */
    fun isNotAtEdges(manager: LinearLayoutManager): Boolean {
        val mostLeftPos = manager.findFirstCompletelyVisibleItemPosition()
        val mostRightPos = manager.findLastCompletelyVisibleItemPosition()
        val itemCount = manager.itemCount

        val isAtLeftEdge = mostLeftPos == 0
        val isAtRightEdge = mostRightPos == itemCount - 1

        return !(isAtLeftEdge || isAtRightEdge)
    }
}
