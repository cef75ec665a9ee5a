/*
 * Binds the loading row. There is nothing to fill in, so its only job is to call the
 * onViewAppeared callback whenever the row comes into view. The owner sets that callback.
 */
package com.samsung.android.game.gamehome.ui.playhistory

import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayHistoryLoadingItemViewBinder : ItemViewBinder<PlayHistoryLoadingItem>(
    R.layout.view_play_history_loading_item
) {

    var onViewAppeared: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: PlayHistoryLoadingItem) {

    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: PlayHistoryLoadingItem) {
        super.onViewAppeared(viewHolder, data)
        onViewAppeared?.invoke()
    }
}
