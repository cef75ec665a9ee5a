/*
 * Gives every item that has an adapter position the same margin on all four sides, taken from a
 * dimension resource.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import evvevex.lib.recyclerview.ViewAdapter

/**
 * An ItemDecoration class that implements margin dimens between CreatureCollection items
 */
class CreatureCollectionGridItemDecoration(
        val context: Context
) : RecyclerView.ItemDecoration() {

    private val itemMargin = ResourceUtil.getDimension(context, R.dimen.collection_page_item_margin)
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // If the adapter is not a ViewAdapter or holds no data, outRect is left untouched and no
        // spacing is added.
        val adapter = parent.adapter as? ViewAdapter ?: return
        if (!adapter.hasData()) {
            return
        }
        // Skip children that currently have no adapter position
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }

        // Each side gets the same margin, so neighbouring items are two margins apart while items
        // at the edge are one margin from it; for example, an 8px margin gives a 16px gap between
        // items and 8px at the edge.
        outRect.apply {
            left = itemMargin
            right = itemMargin
            top = itemMargin
            bottom = itemMargin
        }
    }
}
