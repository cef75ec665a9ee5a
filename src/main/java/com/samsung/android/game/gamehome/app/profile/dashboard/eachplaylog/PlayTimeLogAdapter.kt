/*
 * Binds GamePlayTimeInfo rows, which the view holder uses for both the played-the-most and
 * longest-play-session lists. The icon and name come through the base class, the time through
 * PlaytimeFormatter, and checked items hide their divider. A row tap passes playLogType to the
 * listener, so one class reports whichever list it was built for.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog

import android.view.View

import com.samsung.android.game.gamehome.app.profile.util.PlaytimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.GamePlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.databinding.DashboardSummaryPlaytimeItemViewBinding

import evvevex.lib.recyclerview.BindableViewHolder

class PlayTimeLogAdapter(
    private val actions: EachPlayLogDetailTypeListener,
    private val playLogType: EachPlayLogDetailType,
) : EachPlayLogBaseAdapter<GamePlayTimeInfo, DashboardSummaryPlaytimeItemViewBinding>() {
    /**
     * Every row of this binder reports the same type, whichever row was tapped.
     */
    private fun onItemClicked(view: View) {
        actions.onTypeSelected(playLogType)
    }

    override fun bind(
        viewHolder: BindableViewHolder,
        data: GamePlayTimeInfo,
    ) {
        viewHolder.getBinding().root.setOnClickListener(::onItemClicked)
        bindGameIcon(data, viewHolder.getBinding().gameIcon)
        bindGameName(data, viewHolder.getBinding().gameName)
        bindPlayTime(data, viewHolder)
        // Visibility is set both ways on every bind, so a reused row does not keep an old divider
        // state.
        viewHolder.getBinding().divider.visibility = if (data.checked) View.GONE else View.VISIBLE
    }

    fun bindPlayTime(
        data: GamePlayTimeInfo,
        viewHolder: BindableViewHolder,
    ) {
        val context = viewHolder.getBinding().root.context
        // applyAbsoluteSizing is false, so the play time is sized without the absolute-size span.
        viewHolder.getBinding().totalPlayTime.text =
            PlaytimeFormatter.formatPlaytime(
                context,
                data.playTime,
                applyAbsoluteSizing = false,
            )
    }
}
