/*
 * Helpers for a two-value comparison display. One builds the container's content description from
 * a title label and two value labels. The other sizes a view as a percentage of its
 * ConstraintLayout parent. The sizing helper sets the percentage immediately, then posts a
 * WidthAdjuster that runs after layout and may raise the percentage so a tiny bar stays visible.
 */
package app.click

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.R

object ComparisonViews {
    /**
     * Sets a comprehensive content description for the comparison view
     */
    @JvmStatic
    fun setComparisonDescription(
        container: View,
        title: TextView,
        youValue: TextView,
        othersValue: TextView,
        hasValidData: Boolean
    ) {
        val context = container.context
        val emptyText = context.getString(R.string.dashboard_empty_text)
        val noDataText = context.getString(R.string.dashboard_no_data_text)

        // The "you" value falls back to the no-data string when the data is flagged invalid or the
        // label still shows the empty placeholder; the others value is always used as displayed.
        val youText = if (hasValidData && youValue.text.toString() != emptyText) {
            youValue.text
        } else {
            noDataText
        }

        val titleText = title.text
        val othersText = othersValue.text
        val youLabel = context.getString(R.string.dashboard_you)
        val othersLabel = context.getString(R.string.dashboard_others)

        container.contentDescription = "$titleText \n$youLabel, $youText \n$othersLabel, $othersText"
    }

    /**
     * Applies weight adjustment to a view with constraint layout
     */
    @JvmStatic
    fun View.applyWeight(weight: Float) {
        // The view must already carry ConstraintLayout params, since any other params type makes
        // this cast throw.
        val params = layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 means match-constraint, which is required for the percent width below to
        // have any effect.
        params.width = 0
        params.matchConstraintPercentWidth = weight
        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout.
        layoutParams = params

        // Trigger width adjustment after layout
        post(WidthAdjuster(this, weight))
    }
}
