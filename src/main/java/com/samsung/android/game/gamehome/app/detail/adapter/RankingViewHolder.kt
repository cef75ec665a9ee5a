/*
 * Shows one or two store rankings on the detail screen, each as a ranking line with an enlarged
 * number and a category line. bindInfo picks a one-column or two-column layout from the ranking
 * count and rewrites the first block's constraints to match. bindRanking then parses each
 * "format|number|category" entry into its two text views. Layout changes stay on the recycled
 * view, so each bind with rankings sets them again.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailStoreRankingInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.DetailStoreRankingItemViewBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger

import java.util.regex.Pattern

class RankingViewHolder(parent: ViewGroup, private val actions: DetailActions) :
    BindingViewHolder<DetailStoreRankingItemViewBinding>(create(parent)) {

    /**
     * Throws ClassCastException if item is null or not a DetailInfo.
     */
    override fun bind(item: Any?) {
        bindInfo(item as DetailInfo)
    }

    private fun bindInfo(info: DetailInfo) {
        // Any other DetailInfo, and an empty rankItemList, leave the views as they were.
        val rankingInfo = info as? DetailStoreRankingInfo ?: return
        // One ranking is centred alone; two or more show the first two.
        if (rankingInfo.rankItemList.size == 1) {

            binding.firstDivider.visibility = View.GONE
            binding.secondRankingLayout.visibility = View.GONE

            constrainSingleColumn()

            //first ranking & category
            bindRanking(
                binding.firstRanking,
                binding.firstCategory,
                rankingInfo.rankItemList[0] as String?
            )
        } else if (rankingInfo.rankItemList.size >= 2) {

            binding.firstDivider.visibility = View.VISIBLE
            binding.secondRankingLayout.visibility = View.VISIBLE
            // Re-anchors the first block to the divider, undoing any centring left from an earlier
            // one-ranking bind.
            constrainTwoColumns()

            //first ranking & category
            bindRanking(
                binding.firstRanking,
                binding.firstCategory,
                rankingInfo.rankItemList[0] as String?
            )

            //second ranking & category
            bindRanking(
                binding.secondRanking,
                binding.secondCategory,
                rankingInfo.rankItemList[1] as String?
            )
        }
    }

    private fun constrainSingleColumn() {
        val constraintSet = ConstraintSet()
        // The constraints live on the first child of the binding root; if that child is not a
        // ConstraintLayout, nothing changes.
        val root = binding.root.getChildAt(0) as? ConstraintLayout
        root?.let {
            constraintSet.clone(root)
            // The old END link is cleared and both edges are then tied to the parent, which
            // centres the block.
            constraintSet.clear(binding.firstRankingLayout.id, ConstraintSet.END)
            constraintSet.connect(
                binding.firstRankingLayout.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding.firstRankingLayout.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.applyTo(root)
        }
    }

    private fun constrainTwoColumns() {
        val constraintSet = ConstraintSet()
        val root = binding.root.getChildAt(0) as? ConstraintLayout
        root?.let {
            constraintSet.clone(root)
            // Without its START link, the block is held only by its END against the divider's
            // START, so it sits beside the divider.
            constraintSet.clear(binding.firstRankingLayout.id, ConstraintSet.START)
            constraintSet.connect(
                binding.firstRankingLayout.id,
                ConstraintSet.END,
                binding.firstDivider.id,
                ConstraintSet.START
            )
            constraintSet.applyTo(root)
        }
    }

    // ranking is "format|number|category"; the number inside the formatted text is enlarged
    private fun bindRanking(rankingView: TextView, categoryView: TextView, ranking: String?) {
        // Null or empty input leaves both views with their previous text.
        if (ranking.isNullOrEmpty()) return
        // The pipe is escaped because a bare | means alternation in a regex; parts past the third
        // are ignored.
        val rankingArray = ranking.split(Regex("\\|"))
        try {
            // Fewer than three parts is skipped. Example: "No. %d|3|Puzzle" formats to "No. 3",
            // the digit match spans 4 to 5, that "3" is drawn at 26 dp, and the category reads
            // "Puzzle".
            if (rankingArray.size >= 3) {
                //ranking
                val spannable = SpannableString(
                    String.format(
                        rankingArray[0],
                        rankingArray[1].toInt()
                    )
                )
                // Takes the first run of digits in the formatted text, which is not the number
                // argument if the format puts other digits before it.
                val matcher =
                    Pattern.compile("\\d+").matcher(spannable)
                val (firstDigit, lastDigit) = if (matcher.find()) {
                    Pair(matcher.start(), matcher.end())
                } else {
                    Pair(0, 0)
                }
                // The true flag makes 26 a dip size, so it scales with screen density.
                spannable.setSpan(
                    AbsoluteSizeSpan(26, true),
                    firstDigit,
                    lastDigit,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                rankingView.text = spannable

                //category
                categoryView.text = rankingArray[2]
            }
        }catch (e: Exception) {
            // A non-numeric number part or a format that String.format rejects for one Int lands
            // here; the views keep whatever they held before.
            AppLogger.f("Detail Store Ranking error : $e")
        }
    }

    companion object {
        fun create(parent: ViewGroup): DetailStoreRankingItemViewBinding {
            return DetailStoreRankingItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }
}
