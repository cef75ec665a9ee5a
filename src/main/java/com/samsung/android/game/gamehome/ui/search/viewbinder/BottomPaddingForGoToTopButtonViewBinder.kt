/*
 * Binds a row that only inflates its layout; bind leaves the view unchanged, since nothing in the
 * item is shown.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.BottomPaddingForGoToTopButton

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BottomPaddingForGoToTopButtonViewBinder :
    ItemViewBinder<BottomPaddingForGoToTopButton>(R.layout.view_bottom_padding_for_go_to_top_button) {

    override fun bind(viewHolder: ViewHolder, data: BottomPaddingForGoToTopButton) {
        // Skip
    }
}
