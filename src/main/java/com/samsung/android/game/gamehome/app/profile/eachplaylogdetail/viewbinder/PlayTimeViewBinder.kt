/*
 * Binds one row of the play time ranking in the same order as the play count binder. It differs by
 * attaching the click to the root layout and showing a formatted total play time.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.viewbinder

import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachPlayLogDetailSelectionListener
import com.samsung.android.game.gamehome.app.profile.util.PlaytimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayTimeInfoDetail
import com.samsung.android.game.gamehome.databinding.PlayLogTimeDetailItemBinding
class PlayTimeViewBinder(actions: EachPlayLogDetailSelectionListener) : 
    EachPlayLogDetailViewBinder<EachPlayTimeInfoDetail, 
    PlayLogTimeDetailItemBinding>(actions) {
    override fun bind(viewHolder: BindableViewHolder, data: EachPlayTimeInfoDetail) {
        val item = viewHolder.getBinding()
        // The listener receives the bound data item, so each recycled row reports whichever entry
        // it currently shows.
        item.rootLayout.setOnClickListener { actions.onSelected(data) }
        bindRank(data.rank, item.rankImageBackground, item.rankText)
        // Rank and icon come from the base helpers, so a change there affects both ranking lists.
        bindGameIcon(data, item.gameIcon)
        bindGameName(data, item.gameName)
        bindTotalPlayTime(data, item.totalPlayTime)
    }

    fun bindTotalPlayTime(data: EachPlayTimeInfoDetail, gameTotalPlayTime: TextView) {
        // The total is formatted from playTime. It uses the same highlight dimen without absolute
        // sizing, so both lists render their totals alike.
        val totalPlayTime =
            PlaytimeFormatter.formatPlaytime(
                gameTotalPlayTime.context,
                data.playTime,
                R.dimen.each_play_log_detail_item_play_time_highlight_text_size,
                applyAbsoluteSizing = false
            )
        // Setting the text replaces the value left from the previous item this recycled view
        // showed.
        gameTotalPlayTime.text = totalPlayTime
    }
}
