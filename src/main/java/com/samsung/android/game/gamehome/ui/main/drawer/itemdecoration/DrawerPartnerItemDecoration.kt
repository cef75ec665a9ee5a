/*
 * Gives each partner item half of the spacing on the sides that face its neighbours, mirrored for
 * right-to-left layouts, so adjacent items end up a full spacing apart.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.util.ViewUtil

class DrawerPartnerItemDecoration(
    private val totalCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val child = parent.getChildAdapterPosition(view)
        // Integer division: a spacing of 24 gives 12 per side, so neighbours sit 24 apart; an odd
        // 25 also gives 12, which loses one pixel.
        val halfSpace = spacing / 2
        val isRtl = ViewUtil.isRtl(view.context)

        when (child) {
            0 -> {
                setEndMargin(outRect, halfSpace, isRtl)
            }
            // With totalCount 1, position 0 has already matched the branch above, so a lone item
            // gets only an end margin.
            totalCount - 1 -> {
                setStartMargin(outRect, halfSpace, isRtl)
            }
            else -> {
                setStartMargin(outRect, halfSpace, isRtl)
                setEndMargin(outRect, halfSpace, isRtl)
            }
        }
    }

    private fun setStartMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.right = margin
        } else {
            outRect.left = margin
        }
    }

    private fun setEndMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.left = margin
        } else {
            outRect.right = margin
        }
    }
}
