/*
 * Draws one day of a horizontal bar chart. It shows the date and the formatted local play time as
 * text, plus two bars, the user's and Galaxy gamers', each sized to the day's time as a fraction
 * of maxValue times the bar dimension. For a short window after the binder is created, bars grow
 * with an animation. After that, heights are set directly, so items scrolled in later appear
 * without animating.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.model.PlayGameInformation
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.HandlerUtil
import kotlin.math.max
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DailyPlayTimeItemViewBinder(val context: Context, private val maxValue: Long) :
    ItemViewBinder<PlayGameInformation.DayData>(R.layout.view_daily_play_time_with_galaxy_data_item) {

    companion object {
        private const val ANIMATION_DURATION = 1000L
        private const val NEED_TO_ANIMATION_DELAY_DURATION = 100L
    }

    private val barHeight = context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_bar_height)
    /**
     * Set to false once, 100 ms after construction, by the task posted in init; nothing sets it
     * back to true.
     */
    private var needToAnimate = true

    init {
        // Only items bound right after creation are animated
        HandlerUtil.postDelayed({
            needToAnimate = false
        }, NEED_TO_ANIMATION_DELAY_DURATION)
    }

    override fun bind(viewHolder: ViewHolder, data: PlayGameInformation.DayData) {
        val myBarView = viewHolder.get<ImageView>(R.id.my_bar)
        val galaxyGamersBarView = viewHolder.get<ImageView>(R.id.galaxy_gamers_bar)
        val dateTextView = viewHolder.get<TextView>(R.id.date)

        val context = viewHolder.context
        dateTextView.text = FormatUtil.getDailyPlayTimeDate(context, data.date)

        viewHolder.get<TextView>(R.id.duration).apply {
            text = FormatUtil.getTimeText(data.localPlayTime)
        }

        setBarHeight(myBarView, data.localPlayTime)
        setBarHeight(galaxyGamersBarView, data.galaxyPlayTime)
    }

    private fun setBarHeight(bar: View, playTime: Long) {
        val ratio = playTime.toFloat() / maxValue
        // Nonzero ratios are raised to at least 0.1 so very short times stay visible, while zero
        // stays zero. Example: maxValue 3600 and playTime 60 give a ratio of about 0.017, which
        // becomes 0.1, so a 200 px bar height would yield a 20 px bar.
        val adjustedRatio = if (ratio != 0f) max(ratio, 0.1f) else 0f
        val height = (barHeight * adjustedRatio).toInt()

        if (needToAnimate) {
            // Animation length scales with bar size; for example, a ratio of 0.5 animates for 500
            // ms and a full bar for 1000 ms.
            AnimationUtil.showGraphAnimation(bar, height, (adjustedRatio * ANIMATION_DURATION).toLong())
        } else {
            // The params are assigned back to the view so that it lays itself out again with the
            // new height.
            val layoutParams = bar.layoutParams
            layoutParams.height = height
            bar.layoutParams = layoutParams
        }
    }
}
