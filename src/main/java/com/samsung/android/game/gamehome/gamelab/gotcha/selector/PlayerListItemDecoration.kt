/*
 * Adds vertical spacing around the selector's player rows and draws dividers between them, using
 * the given drawable or a default one from resources.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import evvevex.lib.recyclerview.ViewAdapter

class PlayerListItemDecoration(context: Context, drawable: Drawable? = null) :
        DividerItemDecoration(context, VERTICAL) {
    private val space: Int = context.resources.getDimensionPixelOffset(R.dimen.gotcha_selector_player_list_offset)
    var topOffset = context.resources.getDimensionPixelOffset(R.dimen.gotcha_selector_player_list_top_offset)


    init {
        drawable?.let { setDrawable(it) }
                ?: setDrawable(context.resources.getDrawable(R.drawable.gotcha_selector_list_divider, null))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // While the adapter reports no data, only the base divider offsets apply.
        if(!(parent.adapter as ViewAdapter).hasData()) return

        // The first item uses the top offset, the others the regular space
        parent.layoutManager?.let {
            // Position 0 gets topOffset, which is public and can be changed after construction.
            // Every other row gets space above, and all rows get space below, so neighbouring rows
            // are two spaces apart.
            if (it.getPosition(view) == 0) {
                outRect.top = topOffset
            } else {
                outRect.top = space
            }
            outRect.bottom = space
        }
    }
}
