/*
 * Binds an item whose layout alone supplies the rounded bottom padding; bind sets nothing, so the
 * item's data never changes the view.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.model.RoundedBottomPaddingItem
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RoundedBottomPaddingViewBinder : ItemViewBinder<RoundedBottomPaddingItem>(R.layout.detail_bottom_item) {
    override fun bind(viewHolder: ViewHolder, data: RoundedBottomPaddingItem) {
        // no content
    }
}
