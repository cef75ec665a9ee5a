/*
 * Adds a vertical gap above every item of a list backed by a ViewAdapter that has data, plus the
 * same gap below the last item. Nothing is offset when the adapter is another type, is empty, or
 * the view has no adapter position.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class MainContentItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val itemSpace = ResourceUtil.getDimension(context, R.dimen.home_default_card_item_space_vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: ViewAdapter? = parent.adapter as? ViewAdapter
        if (adapter?.hasData() != true) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        outRect.top = itemSpace
        // With 4 items only position 3 gets a bottom offset, so the list ends with the same gap
        // that separates its items.
        if (position == adapter.dataCount - 1) {
            outRect.bottom = itemSpace
        }
    }
}
