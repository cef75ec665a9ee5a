/*
 * Binds one UserScoresResponse.Score into a records row with an icon, the game name, a combined
 * top-percentile and score line, an optional medal animation and an updated marker. Clicking the
 * row passes the score and the clicked view to onClick, if one is set.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysRecordsTopItemViewBinder :
    ItemViewBinder<UserScoresResponse.Score>(R.layout.view_instant_plays_records_item) {

    var onClick: ((score: UserScoresResponse.Score, view: View) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: UserScoresResponse.Score) {
        ImageLoader.loadImageFromUrl(
            viewHolder.get<ImageView>(R.id.icon), item.iconUrl, R.drawable.ic_deleted_game
        )

        viewHolder.get<TextView>(R.id.title).text = item.gameName

        // The percentile string is built first and then inserted as an argument into the score
        // line.
        val topPercent = viewHolder.context.getString(
            R.string.gamer_profile_instant_play_records_you_are_in_the_top, item.percentile
        )
        viewHolder.get<TextView>(R.id.score).text = viewHolder.context.getString(
            R.string.gamer_profile_instant_play_records_top_and_score,
            topPercent,
            item.score.toInt()
        )

        viewHolder.get<LottieAnimationView>(R.id.medal).apply {
            val medalRes = getMedalResource(item.badge)
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state.
            if (medalRes != null) {
                visibility = View.VISIBLE
                setAnimation(medalRes)
                playAnimation()
            } else {
                visibility = View.GONE
            }
        }

        viewHolder.get<View>(R.id.badge).apply {
            visibility = if (item.isUpdated) View.VISIBLE else View.GONE
        }

        viewHolder.root.setOnClickListener {
            onClick?.invoke(item, it)
        }
    }

    private fun getMedalResource(badgeType: Int): Int? {
        // Badges 1, 2 and 3 map to the gold, silver and bronze Lottie animations. Any other value,
        // such as 0, returns null, which hides the medal.
        return when (badgeType) {
            1 -> R.raw.game_detail_medal_gold
            2 -> R.raw.game_detail_medal_silver
            3 -> R.raw.game_detail_medal_bronze
            else -> null
        }
    }
}
