package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog

import android.view.View

import com.samsung.android.game.gamehome.app.profile.util.MostOpenedCountFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.GamePlayCountInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType
import com.samsung.android.game.gamehome.databinding.DashboardSummaryPlaytimeItemViewBinding

import evvevex.lib.recyclerview.ItemViewHolder

class PlayCountLogAdapter(
    private val actions: EachLordeBexTypeListener,
    private val playLogType: EachLordeBexType,
) : EachPlayLogBaseAdapter<GamePlayCountInfo, DashboardSummaryPlaytimeItemViewBinding>() {
    private fun onItemClicked(view: View) {
        actions.onTypeSelected(playLogType)
    }

    override fun bind(
        viewHolder: ItemViewHolder,
        data: GamePlayCountInfo,
    ) {
        // Every row reports the adapter's fixed playLogType rather than its own game, so any row
        // selects the whole section.
        getBinding(viewHolder).root.setOnClickListener(::onItemClicked)
        bindGameIcon(data, getBinding(viewHolder).gameIcon)
        bindGameName(data, getBinding(viewHolder).gameName)
        bindPlayCount(data, viewHolder)
        // Checked items hide their divider, and all others show it.
        getBinding(viewHolder).divider.visibility =
            if (data.isChecked) View.GONE else View.VISIBLE
    }

    fun bindPlayCount(
        data: GamePlayCountInfo,
        viewHolder: ItemViewHolder,
    ) {
        val context = getBinding(viewHolder).root.context
        // shortFormat is false, so this row shows the long form of the open count rather than the
        // abbreviated one.
        getBinding(viewHolder).totalPlayTime.text =
            MostOpenedCountFormatter.formatOpenCount(
                context,
                data.getPlayCount(),
                shortFormat = false,
            )
    }
}
