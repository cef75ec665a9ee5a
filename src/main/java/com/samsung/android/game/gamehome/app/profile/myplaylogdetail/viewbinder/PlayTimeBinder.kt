/*
 * Binds the play-time card in the same shape as the games-played card: a total, two legend dots, a
 * horizontal list per period, and a spoken description. Rows of the nested list are bound by
 * PlayTimeItemBinder with the card's period type.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration.PeriodItemDecoration
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogChartHelper
import com.samsung.android.game.gamehome.app.profile.util.HighlightSpanHelper
import com.samsung.android.game.gamehome.app.profile.util.PlaytimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayTimeData
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailPlayTimeItemBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
class PlayTimeBinder : ItemViewBinder2<PlayTimeData, MyPlayLogDetailPlayTimeItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: PlayTimeData) {
        val binding = viewHolder.getBinding()
        val context = binding.root.context
        // Zero or negative play time shows an empty-text span from HighlightSpanHelper instead of
        // a formatted duration.
        val playTimeText = if (data.playTime > 0L) {
            PlaytimeFormatter.formatPlaytime(context, data.playTime)
        } else {
            HighlightSpanHelper.buildEmptyTextSpan(context)
        }
        binding.totalPlayTimeText.text = playTimeText
        // Same dot indices as the games-played card: 0 for the user and 1 for others.
        PlayLogChartHelper.setCategoryColor(0, binding.rankDot)
        PlayLogChartHelper.setCategoryColor(1, binding.rankDotOthers)
        bindList(binding.recyclerView, data)

        val game = context.getString(R.string.dashboard_play_time)
        // toString drops any spans, so the description carries only the plain text of the total.
        val time = binding.totalPlayTimeText.text.toString()
        val chart = context.getString(R.string.dashboard_chart)
        binding.root.contentDescription = "$game\n$time\n$chart"
    }

    fun bindList(recyclerView: RecyclerView, data: PlayTimeData) {
        // With no period type, the nested list is left untouched.
        val periodType = data.periodType ?: return

        RecyclerViewBuilder(recyclerView)
            .setHorizontalLinear(true)
            .registerViewBinder(PlayTimeItemBinder(periodType))
            .addItemDecoration(PeriodItemDecoration(periodType))
            .setDataList(data.playTimeList)
    }
}
