/*
 * Binds one day of a horizontal play-time chart: a date label, a duration label and a vertical bar
 * scaled against maxValue, the largest day in the list. A nonzero day's bar is barHeight times a
 * weight between 0.1 and 1, and a zero day's bar has height 0. Items bound within 100 ms of this
 * binder's creation grow their bar with an animation; later binds, such as those from scrolling,
 * set the height directly.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.content.Context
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

class InstantPlaysDailyPlayTimeItemViewBinder(
    val context: Context,
    private val maxValue: Long
) : ItemViewBinder<PlayGameInformation.DayData>(R.layout.view_daily_play_time_item) {

    companion object {
        private const val NEED_TO_ANIMATION_DELAY_DURATION = 100L
        private const val ANIMATION_DURATION = 1000L
    }

    private val barHeight =
        context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_bar_height)
    private var needToAnimate = true

    /**
     * Clears needToAnimate after the delay, so only the first batch of items bound after creation
     * animates.
     */
    init {
        HandlerUtil.postDelayed(
            {
                needToAnimate = false
            },
            NEED_TO_ANIMATION_DELAY_DURATION
        )
    }

    override fun bind(viewHolder: ViewHolder, data: PlayGameInformation.DayData) {
        val bar = viewHolder.get<ImageView>(R.id.bar)

        viewHolder.get<TextView>(R.id.date).apply {
            val context = viewHolder.context
            text = FormatUtil.getDailyPlayTimeDate(context, data.date)
        }
        viewHolder.get<TextView>(R.id.duration).apply {
            text = FormatUtil.getTimeText(data.localPlayTime)
        }

        var weight = 0F
        // Zero play time gives no bar; any other day gets at least a tenth of full height so short
        // days stay visible, e.g. 30 of a 600 maximum gives 0.05, raised to 0.1.
        if (data.localPlayTime.toFloat() / maxValue != 0F) {
            weight = max(data.localPlayTime.toFloat() / maxValue, 0.1F)
        }

        val height = (barHeight * weight).toInt()
        // Animation length scales with weight, so a full bar takes 1000 ms and a 0.1 bar takes 100
        // ms.
        if (needToAnimate) {
            AnimationUtil.showGraphAnimation(
                bar,
                height, (ANIMATION_DURATION * weight).toLong()
            )
        } else {
            bar.layoutParams = bar.layoutParams.apply {
                this.height = height
            }
        }
    }
}
