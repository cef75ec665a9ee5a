/*
 * Adds horizontal gaps between the items of a category's RecyclerView. setItemDecoration returns
 * early for some categories. Otherwise it attaches a decoration that works out the per-item gap
 * once, on the first offset request, from the parent's measured width and the item width. It then
 * gives the first and last items a fixed outer margin and puts half a gap on each inner side.
 */
package com.samsung.android.game.gamehome.foundmore

import android.content.res.Resources
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

class CategorySlotItemDecorationWrapper : RecyclerView.ItemDecoration() {
    companion object {
        fun setItemDecoration(
            recyclerView: RecyclerView,
            adapter: RecyclerView.Adapter<*>,
            categoryInfo: CategoryInfo
        ) {

            val categoryType = categoryInfo.type
            val categoryDirec = categoryInfo.categoryDirec
            // Types 4, 5, 8 and 10, and direction "z", get no decoration.
            if (categoryType == 4
                || categoryType == 5
                || categoryType == 8
                || categoryType == 10
                || categoryDirec == "z"
            ) {
                return
            }

            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                var count = 4
                // -1 means not yet computed. The first getItemOffsets call sets count and space,
                // and later calls reuse them even if the parent is resized.
                var space = -1
                val firstSpace =
                    10 * Resources.getSystem().displayMetrics.density

                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (space == -1) {
                        if (parent.resources.getBoolean(R.bool.is_wide_screen)) {
                            // On wide screens, count becomes how many item widths fit across the
                            // parent; otherwise it stays 4.
                            count =
                                parent.measuredWidth / parent.context.resources.getDimensionPixelSize(
                                    R.dimen.found_more_game_list_hori_item_width
                                )
                        }
                        // Width left after the outer margin and the items, shared between the items
                        val sp =
                            parent.measuredWidth - firstSpace - (count + 0.5)* parent.context.resources.getDimensionPixelSize(
                                R.dimen.found_more_game_list_hori_item_width
                            )
                        // Truncates toward zero. Example: width 1080, firstSpace 30, item width
                        // 200, count 4 gives sp = 1080 - 30 - 4.5 × 200 = 150, so space = 37.
                        space = (sp / count).toInt()
                    }
                    // Position 0 is checked first, so a single item gets the outer margin on its
                    // left and half a gap on its right.
                    if (itemPosition == 0) {
                        outRect.left = firstSpace.toInt()
                        outRect.right = space / 2
                    } else if (itemPosition == adapter.itemCount - 1) {
                        outRect.left = space / 2
                        outRect.right = firstSpace.toInt()
                    } else {
                        outRect.left = space / 2
                        outRect.right = space / 2
                    }
                }
            })
        }
    }
}
