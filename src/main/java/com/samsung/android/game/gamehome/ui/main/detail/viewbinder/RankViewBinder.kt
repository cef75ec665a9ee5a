/*
 * Fills a daily-ranking card from a StatsInfo.Rank. It shows the rank title, the rank number in a
 * top or normal style, and a change value with a direction arrow. Two click areas report the same
 * Rank: button_layout goes to onClickAll and ranking_layout goes to onClickRank. When the view
 * appears, onAppeared receives the rank title and ranking number rather than the Rank object. The
 * root's accessibility description joins the rank title and a formatted ranking string.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter

import kotlin.math.abs

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RankViewBinder : ItemViewBinder<StatsInfo.Rank>(R.layout.view_recent_game_related_rangking) {

    var onClickRank: ((StatsInfo.Rank) -> Unit)? = null
    var onClickAll: ((StatsInfo.Rank) -> Unit)? = null
    var onAppeared: ((String, Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, rank: StatsInfo.Rank) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.getRoot())

        val ranking = rank.ranking
        // This holds rankingChange. Its absolute value is displayed and its sign picks the arrow
        // direction.
        val lastWeekRanking = rank.rankingChange

        viewHolder.get<View>(R.id.button_layout).apply {
            // The button area is made visible on every bind, whatever state a reused view had.
            visibility = View.VISIBLE
            setOnClickListener {
                onClickAll?.invoke(rank)
            }
        }

        viewHolder.get<View>(R.id.ranking_layout).apply {
            setOnClickListener {
                onClickRank?.invoke(rank)
            }
        }

        viewHolder.get<TextView>(R.id.title).apply {
            setText(R.string.main_recent_ranking_daily_ranking)
        }

        viewHolder.get<TextView>(R.id.ranking_title).apply {
            text = rank.rankTitle
        }

        // Any ranking of 3 or less takes the top style, so 3 is top and 4 is normal. Zero or
        // negative values also take the top branch.
        val topRanking = ranking <= 3
        val topRankingView = viewHolder.get<View>(R.id.top_ranking)
        val normalRankingView = viewHolder.get<View>(R.id.normal_ranking)

        val topRankingTextView = viewHolder.get<TextView>(R.id.top_ranking_text)
        val normalRankingTextView = viewHolder.get<TextView>(R.id.normal_ranking_text)

        // The ranking integer is formatted into the string resource.
        val contentDescription =
            viewHolder.context.getString(R.string.main_recent_ranking_content_description, ranking)

        if (topRanking) {
            topRankingView.visibility = View.VISIBLE
            normalRankingView.visibility = View.GONE
            topRankingTextView.text = ranking.toString()
        } else {
            topRankingView.visibility = View.GONE
            normalRankingView.visibility = View.VISIBLE
            normalRankingTextView.text = ranking.toString()
        }

        // The root's description is the rank title, a comma, then the formatted ranking string.
        viewHolder.root.contentDescription = "${rank.rankTitle}, $contentDescription"

        viewHolder.get<TextView>(R.id.ranking_delta).let { lastWeekRankingView ->
            val arrow = viewHolder.get<ImageView>(R.id.arrow)
            // A zero change hides the arrow and shows a dash. The arrow's rotation is left as it
            // was because the arrow is hidden.
            if (lastWeekRanking == 0) {
                arrow.visibility = View.GONE
                lastWeekRankingView.text = "-"
            } else {
                // For example, a change of -2 shows "2" with the arrow at 0 degrees, and a change
                // of 5 shows "5" with the arrow turned 180 degrees.
                lastWeekRankingView.text = abs(lastWeekRanking).toString()
                arrow.rotation = if (lastWeekRanking < 0) ROTATION_UP else ROTATION_DOWN
                arrow.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, rank: StatsInfo.Rank) {
        super.onViewAppeared(viewHolder, rank)
        onAppeared?.invoke(rank.rankTitle, rank.ranking)
    }

    companion object {
        /**
         * ROTATION_UP leaves the arrow drawable as drawn, and ROTATION_DOWN turns it half a
         * circle.
         */
        private const val ROTATION_UP = 0.0F
        private const val ROTATION_DOWN = 180.0F
    }
}
