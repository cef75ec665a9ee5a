/*
 * Fills a most-played row from a play-count item. A tap launches the game through the inherited
 * actions, the base helpers set the rank and icon, and the play count text is built from a string
 * resource and passed to DashboardTextSpans.highlightText.
 */
package app.mygames.dashboard

import com.samsung.android.game.gamehome.R
import app.ui.binding2.EachPlayLogCountDetailItemBinding
import dashboard.DashboardTextSpans
import profile.playstats.EachPlayCountInfoDetail as PlayCountItem
import config.AppConfig
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
class MostPlayedGameItemBinder(actions: AppConfig) : BaseGameItemBinder<PlayCountItem, EachPlayLogCountDetailItemBinding>(actions) {
    override fun bind(viewHolder: BindableViewHolder, item: PlayCountItem) {
        item as PlayCountItem

        // The holder's binding is cast to this row's layout type.
        val binding = ItemViewBinder2.bindingOf(viewHolder) as EachPlayLogCountDetailItemBinding
        binding.container.setOnClickListener {
            actions.launchGame(item)
        }

        bindRank(item.rank, binding.rankImageBackground, binding.rankText)
        bindGameIcon(item, binding.gameIcon)
        binding.gameName.text = item.gameName
        val totalPlayCount = item.playCount
        val countText = binding.totalPlayCount
        // The count goes into the format string and is also passed as the text to highlight, with
        // the highlight colour and a pixel text size taken from resources.
        countText.text = DashboardTextSpans.highlightText(countText.context.getString(R.string.dashboard_games_you_opend_most_often_count_text, totalPlayCount), totalPlayCount, countText.context.getColor(R.color.gamer_profile_dashboard_highlight_text_color), countText.context.resources.getDimensionPixelSize(R.dimen.each_play_log_detail_item_play_time_highlight_text_size), false)
    }
}
