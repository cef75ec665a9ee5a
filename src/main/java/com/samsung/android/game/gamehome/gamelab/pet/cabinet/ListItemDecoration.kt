/*
 * Gives every inventory grid cell a right and bottom gap equal to the margin_6dp dimension, but
 * only while the adapter reports data.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R

import evvevex.lib.recyclerview.ViewAdapter

class ListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var space = context.resources.getDimension(R.dimen.margin_6dp).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Requires the adapter to be a ViewAdapter; when it has no data the rect is left
        // untouched, so no gap is added.
        if ((parent.adapter as ViewAdapter).hasData().not()) return

        outRect.right = space
        outRect.bottom = space
    }
}
