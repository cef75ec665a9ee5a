package com.samsung.android.game.gamehome.app.detail

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.util.SeslRoundedCorner
import androidx.recyclerview.widget.RecyclerView

class DetailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * One instance is created per decoration from the given context and configured once in init.
     */
    val roundedCorner: SeslRoundedCorner = SeslRoundedCorner(context, false)

    init {
        roundedCorner.setRoundedCorners(15)
    }

    fun setOffsets(top: Int, bottom: Int) {
        roundedCorner.setRoundedCornerColor(3, top)
        roundedCorner.setRoundedCornerColor(12, bottom)
    }

    /**
     * The corners are drawn after the base pass, so they go on the canvas once the list content
     * is already drawn (the fork's seslOnDispatchDraw is plain androidx's onDrawOver).
     */
    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)
        roundedCorner.drawRoundedCorner(c)
    }
}
