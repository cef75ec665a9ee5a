/*
 * Draws rounded list corners over a RecyclerView, using SeslRoundedCorner with all four corners
 * enabled. setRoundedColor can color the top pair and the bottom pair separately.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.content.Context
import android.graphics.Canvas

import androidx.appcompat.util.SeslRoundedCorner
import androidx.recyclerview.widget.RecyclerView

class DetailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val seslListRoundedCorner: SeslRoundedCorner = SeslRoundedCorner(context, false)

    init {
        // All four corners are rounded.
        seslListRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL)
    }

    fun setRoundedColor(topColor: Int, bottomColor: Int) {
        seslListRoundedCorner.apply {
            // 3: both top corners, 12: both bottom corners
            setRoundedCornerColor(3, topColor)
            setRoundedCornerColor(12, bottomColor)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawing in onDrawOver happens after the items are drawn, so the corners cover item
        // content at the edges.
        super.onDrawOver(c, parent, state)
        seslListRoundedCorner.drawRoundedCorner(c)
    }
}
