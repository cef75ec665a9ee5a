/*
 * Computes a horizontal margin for lists from the app's usable window size. It sorts the width
 * into one of five breakpoint bands read from dimension resources, and the middle bands also need
 * enough height. Each band maps to a fraction of the width. getMarginInfo returns both the pixel
 * margin and the band, and setListHorizontalMargin applies that margin to both sides of a view.
 */
package com.samsung.android.game.gamehome.util.sesl

import android.content.Context
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.WindowUtil
import kotlin.jvm.JvmStatic

object SeslListMarginHelper {
    /**
     * Rows 1 and 2 give no margin, so narrow windows use the full width.
     */
    private const val MARGIN_PERCENT_ROW_1 = 0.0
    private const val MARGIN_PERCENT_ROW_2 = 0.0
    private const val MARGIN_PERCENT_ROW_3 = 0.05 /* 5% */
    private const val MARGIN_PERCENT_ROW_4 = 0.125 /* 12.5% */
    private const val MARGIN_PERCENT_ROW_5 = 0.25 /* 25% */

    @JvmStatic
    fun setListHorizontalMargin(view: View) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.layoutParams !is MarginLayoutParams) {
            return
        }

        val margin = getMarginInfo(view.context).margin

        with(view.layoutParams as MarginLayoutParams) {
            marginStart = margin
            marginEnd = margin
            // Reassigning the params is what makes the view pick up the new margins on its next
            // layout.
            view.layoutParams = this
        }
    }

    /**
     * Holds the pixel margin together with the band chosen, so callers can react to the band as
     * well as the size.
     */
    data class Info(val margin: Int, val breakpointRange: BreakpointRange)
    enum class BreakpointRange { ROW_1, ROW_2, ROW_3, ROW_4, ROW_5 }

    @JvmStatic
    fun getMarginInfo(context: Context) : Info {
        val usableSize = WindowUtil.getAppUsableScreenSize(context)
        val screenWidth = usableSize.x
        val screenHeight = usableSize.y

        val dimens = context.resources
        // The four widths act as ascending cut points, and the height value is the minimum height
        // for rows 2 and 3.
        val row1Row2Breakpoint = dimens.getDimensionPixelSize(R.dimen.settings_list_width_default)
        val row2Row3Breakpoint = dimens.getDimensionPixelSize(R.dimen.settings_list_width_small)
        val row3Row4Breakpoint = dimens.getDimensionPixelSize(R.dimen.settings_list_width_medium)
        val row4Row5Breakpoint = dimens.getDimensionPixelSize(R.dimen.settings_list_width_large)
        val row2Row3HeightLimit = dimens.getDimensionPixelSize(R.dimen.settings_list_height_default)

        val breakpointRange: BreakpointRange
        val marginPercent: Double

        if (screenWidth < row1Row2Breakpoint) {
            breakpointRange = BreakpointRange.ROW_1
            marginPercent = MARGIN_PERCENT_ROW_1
        } else if (screenWidth >= row1Row2Breakpoint
            && screenWidth < row2Row3Breakpoint
            && screenHeight > row2Row3HeightLimit
        ) {
            breakpointRange = BreakpointRange.ROW_2
            marginPercent = MARGIN_PERCENT_ROW_2
        } else if (screenWidth >= row2Row3Breakpoint
            && screenWidth < row3Row4Breakpoint
            && screenHeight > row2Row3HeightLimit
        ) {
            breakpointRange = BreakpointRange.ROW_3
            marginPercent = MARGIN_PERCENT_ROW_3
        } else if (screenWidth >= row3Row4Breakpoint
            && screenWidth < row4Row5Breakpoint
        ) {
            breakpointRange = BreakpointRange.ROW_4
            marginPercent = MARGIN_PERCENT_ROW_4
        } else if (screenWidth >= row4Row5Breakpoint) {
            breakpointRange = BreakpointRange.ROW_5
            marginPercent = MARGIN_PERCENT_ROW_5
        } else {
            breakpointRange = BreakpointRange.ROW_1
            marginPercent = MARGIN_PERCENT_ROW_1
        }

        // The result is truncated, so a 1000 px wide window in ROW_4 gets 1000 * 0.125 = 125 px on
        // each side.
        val margin = (screenWidth * marginPercent).toInt()
        return Info(margin, breakpointRange)
    }

    @JvmStatic
    fun getMarginPercentRow3percent() : Double {
        // Exposes the ROW_3 fraction, 0.05, to callers.
        return MARGIN_PERCENT_ROW_3 /* 5% */
    }


}
