/*
 * Binds one instant play score to a list row: icon, game name, percentile, high score, an optional
 * animated medal and a divider. Clicks on the row and on its detail button go to callbacks that
 * the owner sets. The owner must also set lastItemIndex so the final row hides its divider.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.records

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RawRes

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysRecordsItemViewBinder : ItemViewBinder<UserScoresResponse.Score>(R.layout.view_instant_plays_records_with_detail_button) {
    var onClickGame: ((score: UserScoresResponse.Score, anchorView: View) -> Unit)? = null
    var onClickDetail: ((score: UserScoresResponse.Score) -> Unit)? = null
    /**
     * At -1, no row index matches, so every divider stays visible until the owner sets the real
     * last index.
     */
    var lastItemIndex: Int = -1

    override fun bind(viewHolder: ViewHolder, item: UserScoresResponse.Score) {
        val iconImageView = viewHolder.get<ImageView>(R.id.icon)
        // If the image cannot be loaded, the deleted game drawable is shown instead.
        ImageLoader.loadImageFromUrl(iconImageView, item.iconUrl, R.drawable.ic_deleted_game)

        val title = viewHolder.get<TextView>(R.id.title)
        title.text = item.gameName

        val percentile = viewHolder.get<TextView>(R.id.percentile)
        percentile.text = viewHolder.context.getString(
            R.string.gamer_profile_instant_play_records_you_are_in_the_top, item.percentile
        )

        val score = viewHolder.get<TextView>(R.id.score)
        score.text = viewHolder.context.getString(
            R.string.gamer_profile_instant_play_records_your_high_score, item.score.toInt()
        )

        val medalView = viewHolder.get<LottieAnimationView>(R.id.medal)
        val medalRes = getMedalResource(item.badge)

        // Badge values other than 1, 2 or 3 hide the medal view, so a recycled row does not keep
        // an old medal.
        if (medalRes != null) {
            medalView.visibility = View.VISIBLE
            medalView.setAnimation(medalRes)
            medalView.playAnimation()
        } else {
            medalView.visibility = View.GONE
        }

        val detailButton = viewHolder.get<View>(R.id.detail_button)
        // Listeners are set again on each bind, so a recycled row reports its current item; a null
        // callback makes the click do nothing.
        detailButton.setOnClickListener {
            onClickDetail?.invoke(item)
        }

        // to remove last item's divider w/ View visibility - View.GONE
        val divider = viewHolder.get<View>(R.id.divider)
        divider.visibility =
            if (lastItemIndex == viewHolder.dataIndex) {
                View.GONE
            } else {
                View.VISIBLE
            }

        val root = viewHolder.root
        root.setOnClickListener {
            // The clicked row view is passed along as the anchor view.
            onClickGame?.invoke(item, it)
        }
    }

    // 1 = gold, 2 = silver, 3 = bronze
    @RawRes
    private fun getMedalResource(badgeType: Int): Int? {
        return when (badgeType) {
            1 -> R.raw.game_detail_medal_gold
            2 -> R.raw.game_detail_medal_silver
            3 -> R.raw.game_detail_medal_bronze
            else -> null
        }
    }
}
