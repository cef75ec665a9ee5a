/*
 * Gives every item in a RecyclerView the same horizontal margin on both sides, read from a
 * dimension resource, so neighbouring items end up twice that margin apart.
 */
package com.samsung.android.game.gamehome.app.mygames.topareaiphistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the horizontal sides get spacing; this code sets no vertical offset.
        outRect.left = view.context.getDimensionPixelSize(R.dimen.library_item_icon_margin_horizontal)
        outRect.right = outRect.left
    }
}
