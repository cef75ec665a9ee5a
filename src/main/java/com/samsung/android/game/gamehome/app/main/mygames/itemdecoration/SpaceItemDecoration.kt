/*
 * Gives every item the same gap on its trailing side only, which is the right in left-to-right
 * layouts and the left in right-to-left ones. The leading side gets no offset.
 */
package com.samsung.android.game.gamehome.app.main.mygames.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Uses the same dimension as the inner gap in EdgeItemDecoration, so both decorations
        // space items alike.
        val offset = view.getDimensionPixelSize(R.dimen.main_contents_my_games_item_decoration_space)
        val context = view.context

        if (ViewUtil.isRtl(context)) {
            outRect.right = 0
            outRect.left = offset
        } else {
            outRect.left = 0
            outRect.right = offset
        }
    }
}
