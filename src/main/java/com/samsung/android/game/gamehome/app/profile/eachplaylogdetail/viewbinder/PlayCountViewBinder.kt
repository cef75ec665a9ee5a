/*
 * Binds one row of the play count ranking. It wires the row click to the shared listener, fills
 * rank, icon and name through the base helpers, and writes the formatted open count.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.viewbinder

import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachPlayLogDetailSelectionListener
import com.samsung.android.game.gamehome.app.profile.util.MostOpenedCountFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayCountInfoDetail
import com.samsung.android.game.gamehome.databinding.EachPlayLogCountDetailItemBinding
class PlayCountViewBinder(actions: EachPlayLogDetailSelectionListener) : 
    EachPlayLogDetailViewBinder<EachPlayCountInfoDetail, 
    EachPlayLogCountDetailItemBinding>(actions) {
    override fun bind(viewHolder: BindableViewHolder, data: EachPlayCountInfoDetail) {
        val item = viewHolder.getBinding()
        // Clicks go to the whole content layout and hand this row's data object back to
        // onSelected.
        item.contentLayout.setOnClickListener { actions.onSelected(data) }
        bindRank(data.rank, item.rankImageBackground, item.rankText)
        bindGameIcon(data, item.gameIcon)
        bindGameName(data, item.gameName)
        bindTotalPlayCount(data, item.totalPlayCount)
    }

    fun bindTotalPlayCount(data: EachPlayCountInfoDetail, gameTotalPlayCount: TextView) {
        // The count is formatted with the highlight text size dimen and false as the last flag,
        // matching the options the play time list passes.
        val totalPlayCount =
            MostOpenedCountFormatter.formatOpenCount(
                gameTotalPlayCount.context,
                data.playCount,
                R.dimen.each_play_log_detail_item_play_time_highlight_text_size,
                false
            )
        gameTotalPlayCount.text = totalPlayCount
    }
}
