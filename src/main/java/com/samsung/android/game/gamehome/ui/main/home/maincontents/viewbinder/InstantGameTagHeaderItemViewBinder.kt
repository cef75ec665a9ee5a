/*
 * Binds the instant-games tag header; each bind only applies the shared horizontal margin to the
 * header's root view, and the header item's own data is not read.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGameTagHeaderItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantGameTagHeaderItemViewBinder : ItemViewBinder<InstantGameTagHeaderItem>(R.layout.view_instant_games_tag_header) {

    override fun bind(viewHolder: ViewHolder, data: InstantGameTagHeaderItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.getRoot())
    }

}
