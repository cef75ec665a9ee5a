/*
 * Fills one play-time row of a detail list from a PlayTime value. Total play time and last-played
 * time are each formatted into text, set as that block's accessibility description and shown with
 * a count-up animation. A Lottie medal is played when the top percentage is 10, 20 or 30. When the
 * item has a top percentage, it is also reported through onAppeared each time the row appears on
 * screen.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.model.PlayTime
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeViewBinder : ItemViewBinder<PlayTime>(R.layout.view_recent_game_related_total_playtime) {
    /**
     * Receives the top percentage converted to Int, only from onViewAppeared and only when the
     * item has one; the value is not limited to the medal values.
     */
    var onAppeared: ((responseOrder: Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, playTime: PlayTime) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.play_time)

        viewHolder.get<LinearLayout>(R.id.total_played_time).apply {
            // A missing total is formatted as zero rather than hiding the block.
            val totalPlayedTime = playTime.totalPlayedTime ?: 0L
            val total = FormatUtil.getTimeText(totalPlayedTime)
            // The description carries the same formatted text that the animation shows.
            contentDescription = total
            AnimationUtil.showNumberCountUpAnimation(
                this,
                total,
                R.style.Home_Recent_RelatedArea_PlayTime_TotalPlayTime
            )
        }
        viewHolder.get<View>(R.id.total_play_time_layout).isFocusable = false

        // With no top percentage, the medal view is left as it is. Example: a value converting to
        // 20 passes isTopRank, maps to the silver raw animation, and the medal is shown and
        // played; 40 hides it.
        playTime.topPercentage?.let {
            val topRank = it.toInt()
            viewHolder.get<LottieAnimationView>(R.id.medal).run {
                if (isTopRank(topRank)) {
                    getMedalResource(topRank)?.let {
                        val medal = it.toInt()
                        visibility = View.VISIBLE
                        setAnimation(medal)
                        playAnimation()
                    } ?: run { visibility = View.GONE }
                } else {
                    visibility = View.GONE
                }
            }
        }

        viewHolder.get<LinearLayout>(R.id.last_played_time).apply {
            // As with the total, a missing time is passed on as zero, and false is given as the
            // formatter's third argument.
            val lastPlayedTime = playTime.lastPlayedTime ?: 0L
            val lastPlayed = FormatUtil.getLastPlayedTime(viewHolder.context, lastPlayedTime, false)
            contentDescription = lastPlayed
            AnimationUtil.showNumberCountUpAnimation(
                this,
                lastPlayed,
                R.style.Home_Recent_RelatedArea_PlayTime_TotalPlayTime
            )
        }
        viewHolder.get<View>(R.id.last_played_time_layout).isFocusable = false
    }

    /**
     * Maps exactly the three values accepted by isTopRank to gold, silver and bronze; any other
     * value gives null.
     */
    private fun getMedalResource(percentage: Int): Int? {
        return when(percentage) {
            10 -> R.raw.game_detail_medal_gold
            20 -> R.raw.game_detail_medal_silver
            30 -> R.raw.game_detail_medal_bronze
            else -> null
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, playTime: PlayTime) {
        super.onViewAppeared(viewHolder, playTime)
        playTime.topPercentage?.let {
            val topRank = it.toInt()
            onAppeared?.invoke(topRank)
        }
    }

    /**
     * Must list the same values as getMedalResource; a value accepted here but not mapped there
     * falls through to hiding the medal.
     */
    private fun isTopRank(value: Int): Boolean {
        return value == 10 || value == 20 || value == 30
    }
}
