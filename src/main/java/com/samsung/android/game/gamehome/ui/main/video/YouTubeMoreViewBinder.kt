/*
 * Binding the loading row calls requestMoreItems, so each time the row is bound, more items are
 * requested; with no callback set, nothing happens.
 */
package com.samsung.android.game.gamehome.ui.main.video

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class YouTubeMoreViewBinder :
    ItemViewBinder<Any>(R.layout.view_group_more_loading) {
    var requestMoreItems : (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: Any) {
        requestMoreItems?.invoke()
    }
}
