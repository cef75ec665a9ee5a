/*
 * Draws one bar of the daily play time chart: a bar whose height scales with duration over
 * maxValue, a bar colour chosen by comparing against average, and date and duration labels.
 * average and maxValue are fixed per instance. The bar height and both colours are read once in
 * init and reused on every bind.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.DailyPlayTimeItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

import kotlin.math.max

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DailyPlayTimeItemViewBinder(
    val context: Context,
    private val average: Long,
    private val maxValue: Long
) : ItemViewBinder<DailyPlayTimeItem>(R.layout.view_daily_play_time_item) {

    private val barHeight: Int
    private val normalColor: Int
    private val highlightColor: Int

    init {
        with(context.resources) {
            barHeight = getDimensionPixelSize(R.dimen.detail_daily_play_time_bar_height)
            normalColor = getColor(R.color.common_fafafa_100, null)
            highlightColor = getColor(R.color.detail_daily_play_time_highlight, null)
        }
    }

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTimeItem) {
        val bar: ImageView = viewHolder.get(R.id.bar)

        // For example, a duration of 30 with maxValue 120 gives 0.25, so the bar height is
        // barHeight × 0.25.
        val durationRatio: Float = (data.duration.toFloat() / maxValue)
        val hasDuration: Boolean = (durationRatio != 0f)
        // Any non-zero ratio is raised to at least 0.1 so that short sessions still show a bar.
        // For example, 5 of 120 gives about 0.04, which becomes 0.1. Zero stays 0 and the bar gets
        // no height.
        val actualRatio: Float = if (hasDuration) {
            max(durationRatio, 0.1f)
        } else {
            0f
        }

        with(bar) {
            layoutParams = layoutParams.apply {
                height = (barHeight * actualRatio).toInt()
            }

            // Only a duration strictly below average gets the normal colour. A duration equal to
            // or above average is highlighted.
            val barColor: Int = if (data.duration < average) normalColor else highlightColor
            ResourceUtil.setColorFilter(background, barColor)
        }

        val date: TextView = viewHolder.get(R.id.date)
        date.text = FormatUtil.getDailyPlayTimeDate(viewHolder.context, data.date)

        val duration: TextView = viewHolder.get(R.id.duration)
        duration.text = FormatUtil.getTimeText(data.duration)
    }
}
