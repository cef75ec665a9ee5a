/*
 * Sizes the paired comparison bars on the play-log dashboard. syncPairWidth works out the
 * smaller-to-larger value ratio, then hands the resizing to a WidthSyncListener, which calls
 * syncWidths at the next pre-draw pass, once the bars are measured. applyBarWidthWhenDrawn defers
 * applyBarWidth through BarWidthListener in the same way. applyRatioWidth sets a ConstraintLayout
 * percentage width instead, then posts applyParentRatio to enforce a minimum width.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.R
import kotlin.math.roundToInt

class PlayLogLayouts {

    fun syncPairWidth(data: ComparisonBarData, minWidthDp: Float = 10f) {
        val maxValue = maxOf(data.youValue, data.othersValue)
        // E.g. values 40 and 10 give 0.25. When both are zero the ratio is 0, so the narrower bar
        // ends up at the minimum width.
        val minRatio = if (maxValue == 0L) 0f else minOf(data.youValue, data.othersValue).toFloat() / maxValue
        // On a tie the user's bar is treated as the wider one.
        val (widerBar, narrowerBar) = if (data.youValue >= data.othersValue) {
            data.youBar to data.othersBar
        } else {
            data.othersBar to data.youBar
        }
        val minWidthPx = (minWidthDp * widerBar.resources.displayMetrics.density).roundToInt()

        widerBar.viewTreeObserver.addOnPreDrawListener(
            WidthSyncListener(
                view = widerBar,
                otherView = narrowerBar,
                ratio = minRatio,
                width = minWidthPx
            )
        )
    }

    fun applyBarWidthWhenDrawn(view: View) {
        view.viewTreeObserver.addOnPreDrawListener(
            BarWidthListener(view = view)
        )
    }

    fun applyBarWidth(bar: View) {
        val params = bar.layoutParams
        params.width = bar.resources
            .getDimensionPixelSize(R.dimen.gamer_profile_dashboard_my_play_log_cold_start_case_bar_width)
        bar.layoutParams = params
        bar.requestLayout()
    }

    companion object {
        val instance = PlayLogLayouts()

        @JvmStatic
        internal fun syncWidths(
            widerBar: View,
            narrowerBar: View,
            minRatio: Float,
            minWidthPx: Int,
        ) {
            // The wider bar takes the larger measured width. If neither bar has been measured yet,
            // both widths are 0 and nothing changes.
            val maxBarWidth = maxOf(widerBar.measuredWidth, narrowerBar.measuredWidth)
            if (maxBarWidth <= 0) {
                return
            }

            val widerLayoutParams = widerBar.layoutParams
            widerLayoutParams.width = maxBarWidth
            widerBar.layoutParams = widerLayoutParams
            widerBar.requestLayout()

            // E.g. 300 px at ratio 0.25 gives 75 px; ratio 0.05 gives 15 px, which is raised to a
            // minWidthPx such as 30.
            val narrowerWidth = (maxBarWidth * minRatio).toInt().coerceAtLeast(minWidthPx)
            val narrowerLayoutParams = narrowerBar.layoutParams
            narrowerLayoutParams.width = narrowerWidth
            narrowerBar.layoutParams = narrowerLayoutParams
            narrowerBar.requestLayout()
        }

        /**
         * Raises the bar's percentage of the parent's width so that it is at least
         * [paddingHorizontalDp] wide.
         */
        @JvmStatic
        private fun applyParentRatio(bar: View, paddingHorizontalDp: Float, ratio: Float) {
            val parent = bar.parent as? ViewGroup ?: return
            // A parent that has not been laid out reports width 0, so the step is skipped.
            val parentWidth = parent.width.takeIf { it != 0 } ?: return
            val methodDensity = paddingHorizontalDp * bar.resources.displayMetrics.density
            val methodProgressWidthPx = methodDensity.roundToInt()
            val result = methodProgressWidthPx.toFloat() / parentWidth
            if (bar.width >= methodProgressWidthPx) {
                return
            }

            // E.g. 10 dp at density 3 is 30 px; in a 600 px parent that is 0.05, which replaces a
            // smaller ratio such as 0.02.
            val bias = maxOf(ratio, result)
            val layoutParams = bar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = bias
            bar.layoutParams = layoutParams
            bar.requestLayout()
        }
    }

    /**
     * Because this is a member extension, it can only be called with a PlayLogLayouts receiver in
     * scope.
     */
    fun View.applyRatioWidth(ratio: Float, paddingHorizontalDp: Float = 10f) {
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        // 0 is MATCH_CONSTRAINT, so the percentage width takes effect
        layoutParams.width = 0
        layoutParams.matchConstraintPercentWidth = ratio
        this.layoutParams = layoutParams
        // Posting defers the minimum-width check to the view's message queue, after the layout
        // parameters set above are applied.
        post {
            applyParentRatio(
                bar = this,
                paddingHorizontalDp = paddingHorizontalDp,
                ratio = ratio
            )
        }
    }
}
