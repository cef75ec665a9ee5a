/*
 * Binds the list's loading row, ignoring the item and running the onBind callback, if set, every
 * time the row is bound.
 */
package com.samsung.android.game.gamehome.ui.search.group

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class MoreViewBinder : ItemViewBinder<Any>(R.layout.view_group_more_loading) {

    var onBind: (() -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        item: Any
    ) {
        onBind?.invoke()
    }
}
