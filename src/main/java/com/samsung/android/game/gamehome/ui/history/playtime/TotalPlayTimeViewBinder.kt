/*
 * Fills the play-time header row with the formatted total time and a game count, using the
 * singular string only when the count is exactly one.
 */
package com.samsung.android.game.gamehome.ui.history.playtime

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.history.TotalPlayTime
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TotalPlayTimeViewBinder : ItemViewBinder<TotalPlayTime>(R.layout.view_play_time_header) {

    override fun bind(viewHolder: ViewHolder, data: TotalPlayTime) {
        viewHolder.context.let { context ->
            viewHolder.get<TextView>(R.id.total_time).text =
                FormatUtil.getTimeHoursAndDateString(context, data.totalTime)

            // Example: a count of 1 picks playlog_game, while 0 or 3 pick playlog_games, each
            // formatted with the count.
            val gameOrGames = data.totalGameCount.let {
                if (it == 1) {
                    context.getString(R.string.playlog_game, it)
                } else {
                    context.getString(R.string.playlog_games, it)
                }
            }

            viewHolder.get<TextView>(R.id.total_game_count).text = gameOrGames
        }
    }
}
