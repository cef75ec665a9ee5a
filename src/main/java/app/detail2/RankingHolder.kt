/*
 * Binds one of two detail-screen layouts, chosen by viewType. Type 0 binds a DetailDescriptionInfo
 * into an expandable description. Type 1 binds nothing. Any other type binds a DetailRankingInfo
 * into up to two ranking slots. For rankings, the entry count decides the layout: the first slot
 * is centred alone, both slots are shown, or the texts are cleared. The ConstraintSet edits on
 * rootLayout's first child move the first slot to match. bindRankingText parses each entry and
 * enlarges its first number.
 */
package app.detail2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.common.viewholder.LifecycleViewHolder
import com.samsung.android.game.gamehome.app.detail.model.DetailDescriptionInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import app.detail3.DetailRankingInfo
import app.logging.Forest
import app.ui.binding2.DetailDescriptionItemBinding
import com.samsung.android.game.gamehome.databinding.DetailStoreRankingItemViewBinding
import java.util.regex.Pattern

/**
 * bind casts binding to the class that matches viewType, so the caller must pair them:
 * DetailDescriptionItemBinding for 0 and DetailStoreRankingItemViewBinding for ranking types. Any
 * other pairing throws ClassCastException.
 */
class RankingHolder(binding: a9.a_2, val viewType: Int) :
    LifecycleViewHolder(binding, 0) {

    override fun bind(data: DetailInfo) {
        when (viewType) {
            0 -> {
                if (data !is DetailDescriptionInfo) {
                    return
                }
                val binding = binding as DetailDescriptionItemBinding
                binding.descriptionContent.text = data.description
                // Tapping anywhere on the title layout toggles descriptionContent, not only
                // tapping the text itself.
                binding.descriptionTitleLayout.setOnClickListener {
                    binding.descriptionContent.toggle()
                }
                binding.descriptionContent.setAnimationDuration(200)
                binding.descriptionContent.a.add(DeleteRecentInstantGameTask(this))
            }
            1 -> {
            }
            else -> {
                if (data !is DetailRankingInfo) {
                    return
                }
                val rankList = data.rankings
                // One ranking is centred alone; two or more show the first two. With none, the
                // ranking texts are cleared.
                if (rankList.size == 1) {
                    (binding as DetailStoreRankingItemViewBinding).apply {
                        // In the single case the first slot loses its END link and is tied to
                        // PARENT_ID on both START and END, which centres it horizontally.
                        firstDivider.visibility = View.GONE
                        secondRankingLayout.visibility = View.GONE
                        val set = ConstraintSet()
                        // If rootLayout's first child is not a ConstraintLayout, the constraint
                        // edits are skipped, but the visibility changes and texts still apply.
                        val parent = rootLayout.getChildAt(0) as? ConstraintLayout
                        parent?.also {
                            set.clone(it)
                            set.clear(firstRankingLayout.id, ConstraintSet.END)
                            set.connect(
                                firstRankingLayout.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START
                            )
                            set.connect(
                                firstRankingLayout.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END
                            )
                            set.applyTo(it)
                        }
                        bindRankingText(firstRanking, firstCategory, rankList[0])
                    }
                } else if (rankList.size >= 2) {
                    (binding as DetailStoreRankingItemViewBinding).apply {
                        // The divider and second slot are made visible again because a holder last
                        // bound with one ranking left them GONE. Entries past index 1 are not
                        // shown.
                        firstDivider.visibility = View.VISIBLE
                        secondRankingLayout.visibility = View.VISIBLE
                        val set = ConstraintSet()
                        val parent = rootLayout.getChildAt(0) as? ConstraintLayout
                        parent?.also {
                            set.clone(it)
                            // START is cleared and END is tied to the divider's START. connect
                            // replaces the parent-END link that the single case sets on this
                            // holder.
                            set.clear(firstRankingLayout.id, ConstraintSet.START)
                            set.connect(
                                firstRankingLayout.id,
                                ConstraintSet.END,
                                firstDivider.id,
                                ConstraintSet.START
                            )
                            set.applyTo(it)
                        }
                        bindRankingText(firstRanking, firstCategory, rankList[0])
                        bindRankingText(secondRanking, secondCategory, rankList[1])
                    }
                } else {
                    (binding as DetailStoreRankingItemViewBinding).apply {
                        firstRanking.text = ""
                        firstCategory.text = ""
                        secondRanking.text = ""
                        secondCategory.text = ""
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindRankingText(rankingTextView: TextView, categoryTextView: TextView, ranking: String?) {
            // Null or empty input returns without touching either view, so both keep their earlier
            // text.
            if (ranking.isNullOrEmpty()) return
            val splitRanking = ranking.split(Regex("\\|"))
            try {
                // Fewer than three parts also leave both views unchanged; parts after the third
                // are ignored.
                if (splitRanking.size >= 3) {
                    // A middle part that is not an integer throws NumberFormatException, and a
                    // format that does not accept an int throws an IllegalFormatException. The
                    // catch below handles both.
                    val text = String.format(splitRanking[0], Integer.parseInt(splitRanking[1]))
                    val spannable = SpannableString(text)
                    val p = Pattern.compile("\\d+")
                    val m = p.matcher(text)
                    var startIndex = 0
                    var endIndex = 0
                    // Only the first run of digits is found, so with "Top 3 of 10" only the 3 is
                    // enlarged.
                    if (m.find()) {
                        startIndex = m.start()
                        endIndex = m.end()
                    }
                    spannable.setSpan(
                        AbsoluteSizeSpan(26, true),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    rankingTextView.text = spannable
                    categoryTextView.text = splitRanking[2]
                }
            } catch (e: Exception) {
                // On any failure the message is logged and both views keep what they showed
                // before.
                Forest.error("Detail Store Ranking error : $e")
            }
        }
    }
}
