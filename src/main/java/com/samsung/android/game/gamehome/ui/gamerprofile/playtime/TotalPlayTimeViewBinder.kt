/*
 * Fills the header row of the play time list with one line that joins the formatted total play
 * time and the number of games.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.gamerprofile.TotalPlayTime
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TotalPlayTimeViewBinder : ItemViewBinder<TotalPlayTime>(R.layout.view_play_time_header) {
    override fun bind(viewHolder: ViewHolder, data: TotalPlayTime) {
        val context = viewHolder.context
        with(data) {
            // Exactly one game uses the singular string; zero or any larger count uses the plural
            // one.
            val games = if (totalGameCount == 1) {
                context.getString(R.string.playlog_game, totalGameCount)
            } else {
                context.getString(R.string.playlog_games, totalGameCount)
            }

            val time = FormatUtil.getTimeHoursAndDateString(context, totalTime)

            // The formatted time and the game count phrase are joined by a single format string.
            val resultString = context.getString(R.string.playtime_play_time_and_game_count, time, games)

            viewHolder.get<TextView>(R.id.total_time_and_game_count).text = resultString
        }
    }
}
