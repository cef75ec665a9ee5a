/*
 * Binds the games-played card: a total count, two legend dots, a horizontal bar list per period,
 * and an accessibility description. The nested list is built only when the data has a period type,
 * since both the bar binder and the spacing decoration need it.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getStringOf
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration.PeriodItemDecoration
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogChartHelper
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayCountData
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailPlayedCountItemBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import java.util.Locale

class PlayCountBinder : ItemViewBinder2<PlayCountData, MyPlayLogDetailPlayedCountItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: PlayCountData) {
        val binding = viewHolder.getBinding()
        // A count of 0 or below shows the empty-dashboard text instead of a number. Positive
        // counts use the default locale's digits.
        val countText = if (data.playCount > 0) {
            String.format(Locale.getDefault(), "%d", data.playCount)
        } else {
            viewHolder.getBinding().getStringOf(R.string.dashboard_empty_text)
        }
        binding.totalPlayCountText.text = countText

        // Index 0 colors the user's dot and index 1 the others' dot.
        PlayLogChartHelper.setCategoryColor(0, binding.rankDot)
        PlayLogChartHelper.setCategoryColor(1, binding.rankDotOthers)
        bindList(binding.recyclerView, data)

        val context = binding.root.context
        val game = context.getString(R.string.dashboard_games_played)
        // Read back from the view so the spoken text matches what is shown, including the empty
        // text.
        val count = binding.totalPlayCountText.text.toString()
        val chart = context.getString(R.string.dashboard_chart)
        binding.root.contentDescription = "$game\n$count\n$chart"
    }

    fun bindList(recyclerView: RecyclerView, data: PlayCountData) {
        // With no period type, nothing is set on the list and the method returns.
        val periodType = data.periodType ?: return
        RecyclerViewBuilder(recyclerView)
            .setHorizontalLinear(true)
            .registerViewBinder(PlayTimeBarBinder(periodType))
            .addItemDecoration(PeriodItemDecoration(periodType))
            .setDataList(data.playCountList)
    }
}
