/*
 * Binds the empty spacer item at the bottom of the main contents list; it only applies the shared
 * horizontal margin so the spacer lines up with the other cards.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.MainContentsBottomDummyItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class MainContentsBottomDummyItemViewBinder :
    ItemViewBinder<MainContentsBottomDummyItem>(R.layout.view_main_contents_bottom_dummy) {

    override fun bind(viewHolder: ViewHolder, data: MainContentsBottomDummyItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }
}
