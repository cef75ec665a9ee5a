/*
 * Fills a play-time row. A tap on contentLayout launches the game, the base helpers draw the rank
 * and icon, and DashboardTextSpans.formatPlaytimeWithDefaults formats the play time using a
 * highlight text-size resource.
 */
package app.mygames.dashboard

import com.samsung.android.game.gamehome.R
import app.ui.binding2.PlayLogTimeDetailItemBinding
import dashboard.DashboardTextSpans
import profile.playstats.PlayTimeItem
import config.AppConfig
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
class PlayTimeGameItemBinder(actions: AppConfig) : BaseGameItemBinder<PlayTimeItem, PlayLogTimeDetailItemBinding>(actions) {
    override fun bind(viewHolder: BindableViewHolder, item: PlayTimeItem) {
        item as PlayTimeItem

        val binding = ItemViewBinder2.bindingOf(viewHolder) as PlayLogTimeDetailItemBinding
        binding.contentLayout.setOnClickListener {
            actions.launchGame(item)
        }

        bindRank(item.rank, binding.rankImageBackground, binding.rankText)
        bindGameIcon(item, binding.gameIcon)
        binding.gameName.text = item.gameName

        val playTime = binding.totalPlayTime
        // The view's own context is passed so the formatter can resolve resources.
        playTime.text = DashboardTextSpans.formatPlaytimeWithDefaults(R.dimen.each_play_log_detail_item_play_time_highlight_text_size, 8, item.playTime, playTime.context, false)
    }
}
