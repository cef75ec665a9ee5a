/*
 * Binds a spacer row between search results; binding ignores the Margin item and only paints the
 * row root with the color given at construction.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.Margin

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ResultMarginViewBinder(
    private val backgroundColor: Int
) : ItemViewBinder<Margin>(R.layout.view_search_result_margin) {

    override fun bind(viewHolder: ViewHolder, margin: Margin) {
        viewHolder.root.setBackgroundColor(backgroundColor)
    }
}
