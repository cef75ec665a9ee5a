/*
 * Sizes the two bars of the play-time comparison chart and tints category icons. updateBarHeights
 * turns the two ratios into ConstraintLayout percent heights, scaled so a full ratio reaches the
 * maximum bar height. setCategoryColor picks a tint from a color resource array.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

object PlayLogChartHelper {

    private fun setBarWeight(bar: View, weight: Float) {
        // The cast requires the bar to be a direct child of a ConstraintLayout. Assigning
        // layoutParams back makes the new percent height take effect.
        val lp = bar.layoutParams as ConstraintLayout.LayoutParams
        lp.matchConstraintPercentHeight = weight
        bar.layoutParams = lp
    }

    fun updateBarHeights(
        youBar: View,
        othersBar: View,
        ratioYou: Float,
        ratioFriends: Float
    ) {
        val fixedH = ConfigUtils.getDimensionPixelSizeOf(youBar, R.dimen.my_play_log_detail_play_time_bar_container_height)
        val maxH = ConfigUtils.getDimensionPixelSizeOf(youBar, R.dimen.my_play_log_detail_play_time_bar_max_height)
        // The scale turns a ratio of 1 into the share of the container the tallest bar may fill.
        // For example, a max of 80 px in a 100 px container gives 0.8, so a ratio of 0.5 becomes a
        // weight of 0.4.
        val scale = maxH.toFloat() / fixedH.toFloat()

        // The 0.14 floor keeps a zero or tiny ratio visible as a short bar.
        val weightYou = (ratioYou * scale).coerceAtLeast(0.14f)
        val weightFriends = (ratioFriends * scale).coerceAtLeast(0.14f)

        setBarWeight(youBar, weightYou)
        setBarWeight(othersBar, weightFriends)
    }

    fun setCategoryColor(colorIndex: Int, imageView: ImageView) {
        val colorArray = imageView.context.resources
            .getIntArray(R.array.my_play_log_category_chart)
            .toList()

        // Any index outside the array, negative ones included, falls back to the last color.
        val colorValue = if (colorIndex in colorArray.indices) {
            colorArray[colorIndex]
        } else {
            colorArray.last()
        }
        imageView.setColorFilter(colorValue)
    }
}
