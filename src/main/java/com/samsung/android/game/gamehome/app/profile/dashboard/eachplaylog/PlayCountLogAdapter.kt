/*
 * Binds GamePlayCountInfo rows for the view holder's opened-most-often list. The icon and name
 * come through the base class, the open count through MostOpenedCountFormatter, and checked items
 * hide their divider. Tapping a row reports this binder's playLogType to the listener, which the
 * view holder turns into a click on the section.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog

import android.view.View

import com.samsung.android.game.gamehome.app.profile.util.MostOpenedCountFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.GamePlayCountInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.databinding.DashboardSummaryPlaytimeItemViewBinding

import evvevex.lib.recyclerview.BindableViewHolder

class PlayCountLogAdapter(
    private val actions: EachPlayLogDetailTypeListener,
    private val playLogType: EachPlayLogDetailType,
) : EachPlayLogBaseAdapter<GamePlayCountInfo, DashboardSummaryPlaytimeItemViewBinding>() {
    /**
     * Every row of this binder reports the same type, whichever row was tapped.
     */
    private fun onItemClicked(view: View) {
        actions.onTypeSelected(playLogType)
    }

    override fun bind(
        viewHolder: BindableViewHolder,
        data: GamePlayCountInfo,
    ) {
        viewHolder.getBinding().root.setOnClickListener(::onItemClicked)
        bindGameIcon(data, viewHolder.getBinding().gameIcon)
        bindGameName(data, viewHolder.getBinding().gameName)
        bindPlayCount(data, viewHolder)
        // Visibility is set both ways on every bind, so a reused row does not keep an old divider
        // state.
        viewHolder.getBinding().divider.visibility =
            if (data.checked) View.GONE else View.VISIBLE
    }

    fun bindPlayCount(
        data: GamePlayCountInfo,
        viewHolder: BindableViewHolder,
    ) {
        val context = viewHolder.getBinding().root.context
        // isBold is false, so the open count is drawn in the regular weight.
        viewHolder.getBinding().totalPlayTime.text =
            MostOpenedCountFormatter.formatOpenCount(
                context,
                data.playCount,
                isBold = false,
            )
    }
}
