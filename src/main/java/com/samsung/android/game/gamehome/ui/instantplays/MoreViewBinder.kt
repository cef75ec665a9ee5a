/*
 * Shows a loading row and calls requestMoreItems every time the row is bound, so scrolling it into
 * view triggers the next load.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class MoreViewBinder : ItemViewBinder<MoreItem>(R.layout.view_group_more_loading) {
    var requestMoreItems: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: MoreItem) {
        requestMoreItems?.invoke()
    }
}
