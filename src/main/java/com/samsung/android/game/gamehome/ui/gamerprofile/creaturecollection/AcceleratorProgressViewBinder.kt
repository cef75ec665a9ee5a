/*
 * Binds an AcceleratorProgressItem by painting its row's root view with the item's colour.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AcceleratorProgressViewBinder :
    ItemViewBinder<AcceleratorProgressItem>(R.layout.view_creature_collection_accelerator_progress) {
    override fun bind(viewHolder: ViewHolder, data: AcceleratorProgressItem) {
        // The background is replaced on each bind, so a recycled row does not keep the previous
        // item's colour.
        viewHolder.root.setBackgroundResource(data.getProgressColor())
    }
}
