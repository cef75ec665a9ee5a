/*
 * Sets horizontal offsets for list items so that the first and last items get card padding on the
 * outer edge and every other item gets a fixed gap on its trailing side. In right-to-left layouts,
 * the left and right sides swap.
 */
package com.samsung.android.game.gamehome.app.main.mygames.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.utility.CardPaddingProvider
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class EdgeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val offset = view.getDimensionPixelSize(R.dimen.main_contents_my_games_item_decoration_space)
        val padding = CardPaddingProvider.getHorizontalPadding(view.context)
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, itemCount is 0, so isEnd is true only for position -1.
        val itemCount = parent.adapter?.itemCount ?: 0
        val isFirst = position == 0
        // With one item, position 0 is both first and end, so it gets padding on both sides. With
        // five items, only position 4 is end.
        val isEnd = position == itemCount - 1
        val context = view.context

        // In right-to-left layouts the leading edge is the right one, so the first item's padding
        // goes on the right and the gap goes on the left.
        if (ViewUtil.isRtl(context)) {
            if (isFirst) {
                outRect.right = padding
            } else {
                outRect.right = 0
            }

            if (isEnd) {
                outRect.left = padding
            } else {
                outRect.left = offset
            }
        } else {
            if (isFirst) {
                outRect.left = padding
            } else {
                outRect.left = 0
            }

            if (isEnd) {
                outRect.right = padding
            } else {
                outRect.right = offset
            }
        }
    }
}
