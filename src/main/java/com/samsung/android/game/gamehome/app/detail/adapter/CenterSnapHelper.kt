package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r

class CenterSnapHelper : r() {
    override fun f(layoutManager: RecyclerView.b0): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return super.f(layoutManager)
        // At either end of the list no snap view is returned, so the scroll stops without
        // snapping.
        if (isNotAtEdges(linearLayoutManager)) {
            return super.f(linearLayoutManager)
        }
        return null
    }

    fun isNotAtEdges(manager: LinearLayoutManager): Boolean {
        val mostLeftPos = manager.j2()
        val mostRightPos = manager.o2()
        val itemCount = manager.j()

        val isAtLeftEdge = mostLeftPos == 0
        // With 5 items the last index is 4.
        val isAtRightEdge = mostRightPos == itemCount - 1

        return !(isAtLeftEdge || isAtRightEdge)
    }
}
