/*
 * Binds a card whose nested RecyclerView lists PlayLogList.items vertically, using
 * DateStatItemAdapter for each row.
 */
package app.playlog.dashboard

import app.foryou.SpacingItemDecoration
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import profile.playstats.PlayLogList
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailMostPlayedTimeItemBinding

/**
 * Outer binder; each bind configures the nested list from scratch through a new
 * RecyclerViewBuilder.
 */
class DateStatsAdapter : ItemViewBinder2<PlayLogList, MyPlayLogDetailMostPlayedTimeItemBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: PlayLogList) {
        val data = item as PlayLogList

        val binding = viewHolder.getBinding() as MyPlayLogDetailMostPlayedTimeItemBinding

        val recyclerView = binding.recyclerView
        val recyclerViewBuilder = RecyclerViewBuilder(recyclerView)
        recyclerViewBuilder.setVerticalLinear()
        recyclerViewBuilder.registerViewBinder(DateStatItemAdapter())

        // Spacing value 12 is passed to SpacingItemDecoration between the nested rows.
        val spacingDecoration = SpacingItemDecoration(12)
        recyclerViewBuilder.addItemDecoration(spacingDecoration)
        recyclerViewBuilder.setDataList(data.items)
    }
}
