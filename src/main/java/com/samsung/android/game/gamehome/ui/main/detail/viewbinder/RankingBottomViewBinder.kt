/*
 * Ties RankingPaddingBottom items to the view_common_icon_last layout. The empty bind means the
 * row shows only its static layout and reads nothing from the item.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.RankingPaddingBottom

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RankingBottomViewBinder : ItemViewBinder<RankingPaddingBottom>(R.layout.view_common_icon_last) {

    override fun bind(viewHolder: ViewHolder, rankingPaddingBottom: RankingPaddingBottom) {
    }
}
