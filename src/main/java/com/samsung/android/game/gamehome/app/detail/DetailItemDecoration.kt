package com.samsung.android.game.gamehome.app.detail

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.util.b
import androidx.recyclerview.widget.RecyclerView

class DetailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * One instance is created per decoration from the given context and configured once in init.
     */
    val roundedCorner: b = b(context, false)

    init {
        roundedCorner.h(15)
    }

    fun setOffsets(top: Int, bottom: Int) {
        roundedCorner.g(3, top)
        roundedCorner.g(12, bottom)
    }

    /**
     * roundedCorner.a runs after the base dispatch draw, so it works on the canvas once the list
     * content is already drawn.
     */
    override fun seslOnDispatchDraw(
        c: Canvas,
        parent: RecyclerView?,
        state: RecyclerView.State?
    ) {
        super.seslOnDispatchDraw(c, parent, state)
        roundedCorner.a(c)
    }
}
