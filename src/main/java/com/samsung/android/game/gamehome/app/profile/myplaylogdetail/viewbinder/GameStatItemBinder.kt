package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import android.view.View
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.StatDateFormatter
import com.samsung.android.game.gamehome.app.profile.util.MostPlayedTimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.MostPlayedTime
import com.samsung.android.game.gamehome.databinding.MostPlayedTimeRecyclerviewItemBinding
import evvevex.lib.recyclerview.c0
import evvevex.lib.recyclerview.k

/**
 * Shows one date row comparing the user's most-played time of day with other players'.
 */
class GameStatItemBinder : k<MostPlayedTime, MostPlayedTimeRecyclerviewItemBinding>() {

    override fun f(viewHolder: c0, data: MostPlayedTime) {
        h(viewHolder).dateText.text = StatDateFormatter.formatStatDate(data.date)
        h(viewHolder).youTimeText.text = MostPlayedTimeFormatter.describeTimeOfDay(
            viewHolder.context,
            data.mostPlayedTime
        )
        h(viewHolder).othersTimeText.text = MostPlayedTimeFormatter.describeTimeOfDay(
            viewHolder.context,
            data.mostPlayedTimeOthers
        )
        // The selected row hides its divider. Every other row shows it.
        h(viewHolder).divider.visibility =
            if (data.isSelected) View.GONE else View.VISIBLE
    }
}
