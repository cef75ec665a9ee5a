/*
 * Gives every RecyclerView item the same spacing: half the configured vertical margin above and
 * below, and half the horizontal margin left and right, so neighbouring items end up one full
 * margin apart.
 */
package com.samsung.android.game.gamehome.app.profile.edit.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

class EditProfileItemDecoration(
    private val context : Context
) : RecyclerView.ItemDecoration() {
    /**
     * Halved per side: a 20px margin gives each item 10px, and two adjacent items together make
     * 20px.
     */
    private val verticalMargin = ConfigUtils.getDimensionPixelSize(context, R.dimen.edit_profile_top5_item_margin_vertical) / 2
    private val horizontalMargin = ConfigUtils.getDimensionPixelSize(context, R.dimen.edit_profile_top5_item_margin_horizontal) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position =parent.getChildAdapterPosition(view)
        // Views with no adapter position keep outRect unchanged.
        if (position == RecyclerView.NO_POSITION) return

        outRect.top = verticalMargin
        outRect.bottom = verticalMargin
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
    }
}
