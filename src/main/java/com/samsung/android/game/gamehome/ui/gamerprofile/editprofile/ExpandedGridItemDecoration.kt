/*
 * Spaces the cells of the expanded preset image grid. Each item gets half the side margin on its
 * left and right, so neighbouring cells end up a full margin apart, plus a bottom margin under
 * each.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class ExpandedGridItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Halved because two adjacent cells each add their share; with integer division a 16 px margin
     * gives 8 px per side.
     */
    private val marginSide = ResourceUtil.getDimension(context, R.dimen.edit_profile_expand_preset_item_margin_side) / 2
    private val marginBottom = ResourceUtil.getDimension(context, R.dimen.edit_profile_expand_preset_item_margin_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // No offsets when the adapter is not a ViewAdapter, has no data, or the view has no
        // adapter position; the != false check treats a null result as empty.
        if ((parent.adapter as? ViewAdapter)?.hasData()?.not() != false ||
            parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return

        outRect.left = marginSide
        outRect.right = marginSide
        outRect.bottom = marginBottom
    }
}
