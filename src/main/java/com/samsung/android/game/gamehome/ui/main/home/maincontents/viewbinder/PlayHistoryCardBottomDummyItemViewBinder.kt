/*
 * Inflates a fixed layout with no per-item data; the play history card registers it next to the
 * history item binder in its nested list.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PlayHistoryCardBottomDummyItem
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayHistoryCardBottomDummyItemViewBinder :
    ItemViewBinder<PlayHistoryCardBottomDummyItem>(R.layout.view_play_history_bottom_dummy) {
    /**
     * Nothing is set per item.
     */
    override fun bind(viewHolder: ViewHolder, data: PlayHistoryCardBottomDummyItem) {
    }
}
