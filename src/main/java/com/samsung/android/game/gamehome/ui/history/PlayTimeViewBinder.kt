/*
 * Renders the play time summary card: total time, a game count with the number highlighted, a
 * stacked horizontal bar graph and a nested game list. bind fills the texts and then calls
 * setGraph, which sizes up to three game segments plus a remainder segment by their share of the
 * total. bind then builds the nested list with a fresh PlayTimeItemViewBinder that forwards row
 * clicks to onClickDetail. onClickTotal fires when the total area is tapped.
 */
package com.samsung.android.game.gamehome.ui.history

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil

import kotlin.math.max

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeViewBinder: ItemViewBinder<TotalPlayTimeWithTop3>(R.layout.view_play_time) {
    companion object {
        /**
         * Smallest weight a nonzero segment may take, so very short play times still show a
         * sliver.
         */
        const val MINIMUM_WEIGHT = 0.035f
    }
    var onClickTotal: (() -> Unit)? = null
    var onClickDetail: ((GameItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: TotalPlayTimeWithTop3) {
        val context = viewHolder.context

        viewHolder.get<TextView>(R.id.total_time).text =
            FormatUtil.getTimeHoursAndDateString(context, data.totalTime)

        viewHolder.get<TextView>(R.id.total_game_count).text =
            getGamesSpannableString(context, data)

        viewHolder.get<View>(R.id.total).setOnClickListener {
            onClickTotal?.invoke()
        }

        setGraph(viewHolder, data)

        PlayTimeItemViewBinder().apply {
            onClick = onClickDetail
        }.let {
            RecyclerViewBuilder(viewHolder.get<RecyclerView>(R.id.games))
                .addViewBinder(it)
                .build(data.games)
        }
    }

    private fun getGamesSpannableString(
        context: Context,
        data: TotalPlayTimeWithTop3
    ): SpannableString {
        val totalGameCount = data.totalGameCount

        // A count of exactly 1 picks the singular string; 0 and larger counts use the plural one.
        val textToSet = if (totalGameCount == 1) {
            context.getString(R.string.playlog_game, totalGameCount)
        } else {
            context.getString(R.string.playlog_games, totalGameCount)
        }

        val formattedNumberText = FormatUtil.getFormattedNumber(totalGameCount)
        // Finds the formatted count inside the localized text so only the number is colored and
        // bolded; this relies on the string containing the number as FormatUtil formats it.
        val start = textToSet.indexOf(formattedNumberText)
        val end = start + formattedNumberText.length

        return (SpannableString(textToSet)).apply {
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.playhistory_total_time_text)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setGraph(viewHolder: ViewHolder, data: TotalPlayTimeWithTop3) {
        val graphItems = listOf<View>(
            viewHolder.get<ImageView>(R.id.first),
            viewHolder.get<ImageView>(R.id.second),
            viewHolder.get<ImageView>(R.id.third),
            viewHolder.get<ImageView>(R.id.last),
        )

        // Weights are zeroed first so a rebound view does not keep segment sizes from earlier
        // data.
        graphItems.forEach {
            initGraphViewWeight(it)
        }

        val total = data.totalTime.toFloat()
        var lastTime = data.totalTime

        // Each game drives the segment at its own index, so the list must hold at most three
        // entries for the fourth view to stay the remainder. For example, a total of 100 with
        // games of 50, 30 and 10 gives weights 0.5, 0.3 and 0.1, and the remainder of 10 gives
        // 0.1.
        for ((index, game) in data.games.withIndex()) {
            val playTime = game.totalPlayTime
            if (playTime != 0L) {
                lastTime -= playTime
            }
            showItemAnimationWithWeight(graphItems[index], getRatio(total, playTime))
        }
        showItemAnimationWithWeight(graphItems.last(), getRatio(total, lastTime))

        viewHolder.get<View>(R.id.graph_background).clipToOutline = true

        viewHolder.get<View>(R.id.graph).apply {
            // Posted so the width is read after layout has measured the graph.
            post { AnimationUtil.showHorizontalGraphWithWidth(this, this.width) }
        }
    }

    private fun initGraphViewWeight(view: View) {
        // The cast requires each segment's parent to be a LinearLayout; reassigning layoutParams
        // makes the weight change take effect.
        with(view.layoutParams as LinearLayout.LayoutParams) {
            weight = 0F
            view.layoutParams = this
        }
    }

    private fun showItemAnimationWithWeight(view: View, weight: Float) {
        val flooredWeight = if (weight == 0f) {
            0f
        } else {
            max(weight, MINIMUM_WEIGHT)
        }
        // Duration scales with the floored weight: 0.5 animates for 1000 ms, 0.01 is raised to
        // 0.035 and runs 70 ms, and a zero weight gives 0 ms.
        val animationDuration = (flooredWeight * 2 * 1000).toLong()
        AnimationUtil.showHorizontalGraphWithWeight(view, flooredWeight, animationDuration)
    }

    private fun getRatio(total: Float, value: Long): Float {
        // A zero total returns 0 rather than dividing, which would give NaN or Infinity.
        return if (total != 0F) {
            value / total
        } else {
            0F
        }
    }
}
