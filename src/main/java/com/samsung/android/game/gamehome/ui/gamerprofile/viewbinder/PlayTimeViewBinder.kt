/*
 * Binds the play time card: the total time, a game count with the number highlighted, a horizontal
 * stacked bar graph and a nested list of the top games. bind fills the text, calls setGraph to
 * size four ImageView segments by LinearLayout weight, then builds the nested list with a fresh
 * PlayTimeItemViewBinder carrying onClickDetail. beforeTotalTime stays on the binder instance
 * between binds and is updated last. Segment weights are shares of the total time, and any
 * non-zero share has a floor of MINIMUM_WEIGHT.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.ui.gamerprofile.TotalPlayTimeWithTop3
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeViewBinder : ItemViewBinder<TotalPlayTimeWithTop3>(R.layout.view_play_time) {

    /**
     * Handed to a new PlayTimeItemViewBinder on each bind, so a change applies from the next bind.
     */
    private var onClickDetail: ((GameItem) -> Unit)? = null
    private var onClickTotal: (() -> Unit)? = null

    fun getOnClickDetail(): ((GameItem) -> Unit)? = onClickDetail

    fun setOnClickDetail(onClick: ((GameItem) -> Unit)?) {
        onClickDetail = onClick
    }

    fun getOnClickTotal(): (() -> Unit)? = onClickTotal

    fun setOnClickTotal(onClick: (() -> Unit)?) {
        onClickTotal = onClick
    }

    /**
     * Starts at 0, so the first bind animates unless the total is also 0.
     */
    private var beforeTotalTime: Long = 0

    override fun bind(viewHolder: ViewHolder, data: TotalPlayTimeWithTop3) {
        val context = viewHolder.context
        // Animate the graph only when the total time has changed since the last bind
        val needToAnimate = data.totalTime != beforeTotalTime

        viewHolder.get<View>(R.id.sub_header).setOnClickListener {
            onClickTotal?.invoke()
        }
        viewHolder.get<View>(R.id.move).visibility = View.VISIBLE
        viewHolder.get<TextView>(R.id.title).setText(R.string.playlog_play_time)
        viewHolder.get<TextView>(R.id.total_time).also {
            it.text = FormatUtil.getTimeHoursAndDateString(context, data.totalTime)
        }

        viewHolder.get<TextView>(R.id.total_game_count).also {
            it.text = getGamesSpannableString(context, data)
        }

        setGraph(viewHolder, data, needToAnimate)

        // A fresh item binder each bind picks up the current onClickDetail.
        val playTimeItemViewBinder = PlayTimeItemViewBinder()
        playTimeItemViewBinder.setOnClick(onClickDetail)
        viewHolder.get<RecyclerView>(R.id.games).also {
            RecyclerViewBuilder(it).addViewBinder(playTimeItemViewBinder).build(data.games)
        }

        // Stored only after everything is bound, ready for the next bind's comparison.
        beforeTotalTime = data.totalTime
    }

    /**
     * Picks the singular format for exactly 1 and the plural otherwise, then bolds and colors the
     * count as FormatUtil.getFormattedNumber renders it; the span starts at that text's first
     * occurrence in the formatted string.
     */
    private fun getGamesSpannableString(context: Context, data: TotalPlayTimeWithTop3): SpannableString {
        val totalGameCount = data.totalGameCount
        val plural = if (totalGameCount == 1) R.string.playlog_game else R.string.playlog_games
        val playTimeDataString = String.format(context.getString(plural), totalGameCount)
        val totalGameCountKo = FormatUtil.getFormattedNumber(totalGameCount)
        val startIdx = playTimeDataString.indexOf(totalGameCountKo)
        val endIdx = startIdx + totalGameCountKo.length
        return SpannableString(playTimeDataString).also {
            it.setSpan(
                ForegroundColorSpan(context.getColor(R.color.playhistory_total_time_text)),
                startIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                StyleSpan(Typeface.BOLD),
                startIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Resets all four segments to weight 0, gives the leading segments each game's share of the
     * total, and gives the last segment the remainder; e.g. a total of 100 with games at 50, 30
     * and 10 gives weights 0.5, 0.3, 0.1 and 0.1, and with fewer games the unused middle segments
     * stay at 0.
     */
    private fun setGraph(viewHolder: ViewHolder, data: TotalPlayTimeWithTop3, needToAnimate: Boolean) {
        val graphNumberViewArray =
            arrayOf<ImageView>(
                viewHolder.get(R.id.first),
                viewHolder.get(R.id.second),
                viewHolder.get(R.id.third),
                viewHolder.get(R.id.last)
            ).also {
                it.toList().forEach { graphView ->
                    initGraphViewWeight(graphView)
                }
            }
        val totalTime = data.totalTime.toFloat()
        // Time not covered by the listed games goes to the last segment
        var lastRatioTime = data.totalTime

        var idx = 0
        data.games.forEach {
            if (it.totalPlayTime != 0L) {
                lastRatioTime -= it.totalPlayTime
            }
            // idx follows the game order, so the nth game fills the nth segment.
            setGraphViewWeight(graphNumberViewArray[idx], getRatio(totalTime, it.totalPlayTime), needToAnimate)
            idx++
        }

        setGraphViewWeight(graphNumberViewArray.last(), getRatio(totalTime, lastRatioTime), needToAnimate)

        viewHolder.get<View>(R.id.graph_background).also {
            // Clips the segments to the background's outline so they take its shape.
            it.clipToOutline = true
        }

        viewHolder.get<View>(R.id.graph).also { graphView ->
            if (needToAnimate) {
                // Posted so the width is read on a later pass of the UI thread, after layout has
                // had a chance to measure the graph.
                graphView.post {
                    val width = graphView.width
                    AnimationUtil.showHorizontalGraphWithWidth(graphView, width)
                }
            }
        }
    }

    private fun initGraphViewWeight(view: View) {
        setWeight(view, 0.0f)
    }

    /**
     * A zero share stays 0 so the segment vanishes; any other share is raised to at least
     * MINIMUM_WEIGHT. Duration scales with the result: 0.5 animates over 1000 ms, while 0.01 is
     * raised to 0.035 and animates over 70 ms.
     */
    private fun setGraphViewWeight(view: View, weight: Float, needToAnimate: Boolean) {
        val maximumWeight = if (weight == 0.0f) {
            0.0f
        } else {
            weight.coerceAtLeast(MINIMUM_WEIGHT)
        }
        if (needToAnimate) {
            val duration = (ANIMATION_DURATION * maximumWeight).toLong()
            AnimationUtil.showHorizontalGraphWithWeight(view, maximumWeight, duration)
        } else {
            setWeight(view, maximumWeight)
        }
    }

    /**
     * Reassigning layoutParams requests a new layout so the new weight is applied; the cast
     * requires the view's parent to be a LinearLayout.
     */
    private fun setWeight(view: View, toWeight: Float) {
        view.apply {
            val param = layoutParams as LinearLayout.LayoutParams
            param.weight = toWeight
            layoutParams = param
        }
    }

    /**
     * A zero total returns 0 instead of dividing; e.g. 25 of 100 gives 0.25.
     */
    private fun getRatio(total: Float, value: Long): Float {
        return if (total != 0.0f) {
            value / total
        } else {
            0.0f
        }
    }

    companion object {
        /**
         * Duration for a full weight of 1.0; each segment scales it by its own weight.
         */
        private const val ANIMATION_DURATION = 2000L
        const val MINIMUM_WEIGHT = 0.035f
    }
}
