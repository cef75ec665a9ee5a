/*
 * Picks a grid column count from the window width. The pixel width, minus any side navigation-bar
 * insets, is converted to dp. Both side margins and both side paddings are then subtracted, and
 * the remainder is matched against fixed dp thresholds.
 */
package com.samsung.android.game.gamehome.app.mygames.util

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager
import com.samsung.android.game.gamehome.R

object GridColumnCalculator {
    fun calculateColumnCount(context: Context): Int {
        // Each dp value is truncated separately by toInt, so a width right at a threshold can land
        // one column lower.
        val screenWidthDp = (getAvailableWidth(context) / context.getResources().getDisplayMetrics().density).toInt()
        val horizontalMarginedDp = (context.getResources().getDimension(R.dimen.main_my_games_list_side_margin) / context.getResources().getDisplayMetrics().density).toInt()
        val horizontalPaddingDp = (context.getResources().getDimension(R.dimen.main_my_games_list_side_padding) / context.getResources().getDisplayMetrics().density).toInt()
        val availableWidthDp = screenWidthDp - horizontalMarginedDp * 2 - horizontalPaddingDp * 2
        // Columns run from 2 below 300dp up to 10 at 1070dp or more. For example, a 360dp screen
        // with a 16dp margin and an 8dp padding leaves 360-32-16=312, which gives 3 columns.
        if (availableWidthDp < 300) return 2
        if (availableWidthDp < 440) return 3
        if (availableWidthDp < 550) return 4
        if (availableWidthDp < 670) return 5
        if (availableWidthDp < 770) return 6
        if (availableWidthDp < 870) return 7
        if (availableWidthDp < 970) return 8
        if (availableWidthDp < 1070) return 9
        return 10
    }

    fun getAvailableWidth(context: Context): Int {
        val windowMetrics = context.getSystemService(WindowManager::class.java).getCurrentWindowMetrics()
        // Insets are read ignoring visibility, so a hidden navigation bar still reduces the width.
        val insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        return windowMetrics.getBounds().width() - insets.left - insets.right
    }
}
