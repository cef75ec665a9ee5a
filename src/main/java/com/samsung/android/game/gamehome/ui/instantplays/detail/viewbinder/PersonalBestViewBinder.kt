/*
 * Shows a user's personal best for a game: a progress bar toward the next score, the user's score,
 * and two rows for the user's and the next tier's percentile and medal. A badge value of 1 is
 * treated as the top tier, so the bar is full, the gap description is hidden and the next row is
 * hidden. For other badges, the next row uses badge minus 1 as its medal type. setInformation
 * hides any row whose medal type is below 1.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.view.View
import android.widget.TextView

import androidx.annotation.RawRes
import androidx.annotation.StringRes

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PersonalBestViewBinder :
    ItemViewBinder<UserScoresResponse.Score>(R.layout.view_instant_plays_personal_best) {

    companion object {
        private const val GRAPH_ANIMATION_DURATION = 1000L

        private const val TYPE_GOLD_MEDAL = 1
        private const val TYPE_SILVER_MEDAL = 2
        private const val TYPE_BRONZE_MEDAL = 3
    }

    override fun bind(viewHolder: ViewHolder, data: UserScoresResponse.Score) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_personal_best)

        val isBestBadge = data.badge == 1

        // Points still needed to reach nextScore, shown as a whole number in the description; e.g.
        // a score of 850 and a nextScore of 1000 give 150.
        var diffScore = (data.nextScore - data.score).toDouble()

        viewHolder.get<TextView>(R.id.description).apply {
            if (isBestBadge) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = context.getString(
                    R.string.detail_personal_best_description,
                    diffScore.toInt()
                )
            }
        }

        val myScore = data.score.toInt()
        val nextScore = data.nextScore.toInt()

        val imageWeight = if (isBestBadge) {
            1F
        } else {
            // Fraction of the way to nextScore, e.g. 850 of 1000 gives 0.85; the score is
            // truncated to Int before dividing.
            myScore.toFloat() / data.nextScore.toFloat()
        }
        AnimationUtil.showHorizontalGraphWithWeight(
            viewHolder.get<View>(R.id.graph),
            imageWeight,
            GRAPH_ANIMATION_DURATION
        )

        viewHolder.get<TextView>(R.id.my_score).apply {
            text = viewHolder.context.getString(R.string.detail_personal_best_high_score, myScore)
        }

        if (isBestBadge) {
            // Do nothing
        } else {
            viewHolder.get<TextView>(R.id.next_score).apply {
                text = FormatUtil.getFormattedNumber(nextScore)
            }
        }

        setInformation(
            viewHolder.get<View>(R.id.me_layout),
            R.string.detail_me,
            data.percentile,
            myTypeMedal = data.badge
        )

        // Badge 2 gives the next row gold (1), badge 4 gives it bronze (3), and badge 1 gives 0,
        // which hides the row.
        setInformation(
            viewHolder.get<View>(R.id.next_layout),
            R.string.detail_next,
            data.nextPercentile,
            myTypeMedal = data.badge - 1
        )
    }

    private fun setInformation(
        rootView: View,
        @StringRes labelStringId: Int,
        percentile: Int,
        myTypeMedal: Int
    ) {
        if (myTypeMedal < 1) {
            rootView.visibility = View.GONE
        } else {
            rootView.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.label).setText(labelStringId)
                findViewById<TextView>(R.id.percentile_and_score).apply {
                    val percentileText = rootView.context.getString(
                        R.string.detail_personal_best_top,
                        percentile
                    )
                    text = percentileText
                }
                // Types outside 1 to 3 still show the label and percentile but hide the medal,
                // because getMedalResource returns null for them.
                findViewById<LottieAnimationView>(R.id.medal).apply {
                    val rawResource = getMedalResource(myTypeMedal)
                    if (rawResource != null) {
                        visibility = View.VISIBLE
                        setAnimation(rawResource)
                        playAnimation()
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Maps medal types 1, 2 and 3 to the gold, silver and bronze Lottie raw resources; any other
     * value gives null.
     */
    @RawRes
    private fun getMedalResource(myBadge: Int): Int? {
        return when (myBadge) {
            TYPE_GOLD_MEDAL -> R.raw.game_detail_medal_gold
            TYPE_SILVER_MEDAL -> R.raw.game_detail_medal_silver
            TYPE_BRONZE_MEDAL -> R.raw.game_detail_medal_bronze
            else -> null
        }
    }
}
