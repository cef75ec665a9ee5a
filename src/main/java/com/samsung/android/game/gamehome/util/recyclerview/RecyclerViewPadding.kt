package com.samsung.android.game.gamehome.util.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.util.ViewUtils
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

/**
 * Spacing of the lists: a gap above the first item (when [top]), below the last (when
 * includeBottom), around each row the matcher accepts (the lists' blank rows), and on a landscape
 * screen, when landScapeFlg, side gaps that keep the rows off the screen's edges.
 */
object RecyclerViewPadding {

    private const val GAP_DP = 12
    private const val LANDSCAPE_SIDE_RATIO = 0.1f

    fun applyPadding(
        recyclerview: RecyclerView,
        top: Boolean = false,
        landScapeFlg: Boolean = true,
        includeBottom: Boolean = true,
        matcher: ((ViewHolder, Any) -> Boolean)? = null
    ) {
        val gap = (GAP_DP * recyclerview.resources.displayMetrics.density).toInt()
        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                if (top && position == 0) outRect.top = gap
                if (includeBottom && position == state.itemCount - 1) outRect.bottom = gap
                val holder = parent.getChildViewHolder(view) as? ViewHolder
                val data = (parent.adapter as? ViewAdapter)?.takeIf { position < it.dataCount }?.getData<Any>(position)
                if (matcher != null && holder != null && data != null && matcher(holder, data)) {
                    outRect.top += gap / 2
                    outRect.bottom += gap / 2
                }
                if (landScapeFlg && ViewUtils.isLandscape(parent.context)) {
                    val side = (parent.width * LANDSCAPE_SIDE_RATIO).toInt()
                    outRect.left = side
                    outRect.right = side
                }
            }
        })
    }
}
