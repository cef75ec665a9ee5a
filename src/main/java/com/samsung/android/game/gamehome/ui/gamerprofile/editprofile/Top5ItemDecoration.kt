/*
 * Gives each top-5 item equal left and right margins, but only when the adapter is a ViewAdapter
 * with data and the view still has an adapter position.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import evvevex.lib.recyclerview.ViewAdapter

class Top5ItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Each side gets half the dimension, so two neighbouring items are separated by the full
     * value.
     */
    private val marginSide = ResourceUtil.getDimension(context, R.dimen.edit_profile_top5_item_margin_side) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ViewAdapter ?: return
        if (!adapter.hasData()) {
            return
        }

        // Views without an adapter position, such as views being removed, get no offset.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }

        outRect.left = marginSide
        outRect.right = marginSide
    }
}
