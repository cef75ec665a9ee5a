/*
 * Gives every item with an adapter position rounded corners, passing 15 and the colour from
 * ViewUtils.getBackgroundColor, each time its offsets are measured; it adds no spacing.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.extension.setRoundedCorners
import com.samsung.android.game.gamehome.util.ViewUtils

class ListItemSpacingDecoration :  RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, are left as they are.
        if (position != RecyclerView.NO_POSITION) {
            view.setRoundedCorners(15, ViewUtils.getBackgroundColor(view.context))
        }
    }
}
