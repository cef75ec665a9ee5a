/*
 * Fills one stats row with a formatted date and the times of day when the user and others played
 * most, taking all three texts from the two formatters.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.StatDateFormatter
import com.samsung.android.game.gamehome.app.profile.util.MostPlayedTimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.MostPlayedTime
import app.ui.binding2.MostPlayedTimeItemBinding
class GameStatItemBinder : ItemViewBinder2<MostPlayedTime, MostPlayedTimeItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: MostPlayedTime) {
        viewHolder.getBinding().dateText.text = StatDateFormatter.formatStatDate(data.date)
        viewHolder.getBinding().youTimeText.text = MostPlayedTimeFormatter.describeTimeOfDay(
            viewHolder.context,
            data.mostPlayedTime
        )
        viewHolder.getBinding().othersTimeText.text = MostPlayedTimeFormatter.describeTimeOfDay(
            viewHolder.context,
            data.mostPlayedTimeOthers
        )
        // A selected row hides its divider and every other row shows it. Both cases are set
        // because a recycled row keeps its earlier visibility.
        viewHolder.getBinding().divider.visibility =
            if (data.isSelected) View.GONE else View.VISIBLE
    }
}
