/*
 * Lays out a two-part horizontal bar by splitting LinearLayout weight between a progress view and
 * a remainder view. Both weights are zeroed first, then either set directly or animated with a
 * duration proportional to the target weight.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.samsung.android.game.gamehome.util.AnimationUtil

object GamerProfileGraphUtil {
    private const val ANIMATION_DURATION: Long = 2000L
    private const val MINIMUM_WEIGHT: Float = 0.035f

    fun setHatchingProgressGraph(
        graphContainer: View,
        graphView: View,
        progressView: ImageView,
        remainedView: ImageView,
        progressRatio: Float,
        needToAnimate: Boolean
    ) {
        graphContainer.setClipToOutline(true)

        initGraphViewWeight(progressView)
        initGraphViewWeight(remainedView)

        setGraphViewWeight(progressView, progressRatio, needToAnimate)
        // Because of the minimum weight, the two weights can sum above 1, e.g. 0.99 and 0.035.
        setGraphViewWeight(remainedView, 1 - progressRatio, needToAnimate)

        if (needToAnimate) {
            // Posted so the graph width is read after layout has run.
            graphContainer.post { AnimationUtil.showHorizontalGraphWithWidth(graphView, graphView.width) }
        }
    }

    fun initGraphViewWeight(view: View) = setWeight(view, 0f)

    fun setGraphViewWeight(view: View, weight: Float, needToAnimate: Boolean) {
        // Non-zero weights are raised to at least 0.035 so a tiny share stays visible. For
        // example, 0.01 becomes 0.035 and animates for 70 ms, while 0.5 animates for 1000 ms.
        val targetWeight = if (weight != 0f) weight.coerceAtLeast(MINIMUM_WEIGHT) else 0f
        if (needToAnimate) {
            AnimationUtil.showHorizontalGraphWithWeight(view, targetWeight, (ANIMATION_DURATION * targetWeight).toLong())
        } else {
            setWeight(view, targetWeight)
        }
    }

    private fun setWeight(view: View, toWeight: Float) {
        // The cast throws unless the view's parent supplies LinearLayout.LayoutParams.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = toWeight
        view.layoutParams = params
    }

    /**
     * Returns 0 for a zero total instead of dividing by zero.
     */
    fun getRatio(total: Float, value: Long): Float = if (total != 0f) value / total else 0f
}
