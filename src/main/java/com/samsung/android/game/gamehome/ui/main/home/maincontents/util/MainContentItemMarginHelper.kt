/*
 * Computes a horizontal side margin as a fraction of the app's usable window width and can apply
 * it as equal start and end margins on a view. The fraction is picked by comparing the usable
 * width, and for two bands also the height, against dimension resources. `applyHorizontalMargin`
 * passes through to the private setter, which uses `getPercentSideMargin`.
 * `getSideMarginForRecentContentItemDecoration` reuses the same calculation, except that when a
 * boolean resource is set it returns 0 for the ROW_3 to ROW_5 breakpoint ranges.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.sesl.SeslListMarginHelper
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil

object MainContentItemMarginHelper {
    private const val SIDE_MARGIN_WIDTH_PERCENT_TABLET_LANDSCAPE = 0.125 // 12.5%
    private const val SIDE_MARGIN_WIDTH_PERCENT_TABLET_PORTRAIT = 0.05 // 5%
    private const val SIDE_MARGIN_WIDTH_PERCENT_DEX = 0.25 // 25%
    private const val SIDE_MARGIN_WIDTH_PERCENT_MOBILE_LANDSCAPE = 0.033 // 3.3%
    private const val SIDE_MARGIN_WIDTH_PERCENT_MOBILE_PORTRAIT = 0.067 // 6.7%
    private const val SIDE_MARGIN_WIDTH_PERCENT_FOLDER_PORTRAIT = 0.05 // 5%

    fun applyHorizontalMargin(contentView: View) {
        setMainContentsHorizontalMargin(contentView)
    }

    private fun setMainContentsHorizontalMargin(view: View) {
        val context = view.context
        // Nothing changes unless the view's context is an Activity and its layout params are
        // MarginLayoutParams; otherwise existing margins stay as they are.
        if (context is Activity) {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val margin = getPercentSideMargin(context)
                val params: ViewGroup.MarginLayoutParams =
                    view.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = margin
                params.marginEnd = margin
                // Reassigning layoutParams makes the view request a new layout, so the edited
                // margins take effect.
                view.layoutParams = params
            }
        }
    }

    fun getPercentSideMargin(context: Context): Int {
        val size = WindowUtil.getAppUsableScreenSize(context)
        val availableWidth = size.x
        val availableHeight = size.y
        val resources = context.resources
        val tabletWidthPortrait: Int =
            resources.getDimensionPixelSize(R.dimen.settings_list_width_default)
        val folderWidthPortrait: Int = resources.getDimensionPixelSize(R.dimen.settings_list_width_small)
        val tabletWidthLandscape: Int =
            resources.getDimensionPixelSize(R.dimen.settings_list_width_medium)
        val dexWidth: Int = resources.getDimensionPixelSize(R.dimen.settings_list_width_large)
        val folderHeightPortrait: Int =
            resources.getDimensionPixelSize(R.dimen.settings_list_height_default)
        val zero: Double
        // Branches are tested top-down. Widths at or above tabletWidthLandscape are always caught
        // by the tablet or DeX branch. A width between tabletWidthPortrait and
        // tabletWidthLandscape whose height is not above folderHeightPortrait falls through to the
        // orientation check.
        zero = if (availableWidth < tabletWidthPortrait) {
            SIDE_MARGIN_WIDTH_PERCENT_MOBILE_PORTRAIT
        } else if (availableWidth >= tabletWidthPortrait && availableWidth < folderWidthPortrait && availableHeight > folderHeightPortrait) {
            SIDE_MARGIN_WIDTH_PERCENT_FOLDER_PORTRAIT
        } else if (availableWidth >= folderWidthPortrait && availableWidth < tabletWidthLandscape && availableHeight > folderHeightPortrait) {
            SIDE_MARGIN_WIDTH_PERCENT_FOLDER_PORTRAIT
        } else if (availableWidth >= tabletWidthLandscape && availableWidth < dexWidth) {
            SIDE_MARGIN_WIDTH_PERCENT_TABLET_LANDSCAPE
        } else if (availableWidth >= dexWidth) {
            SIDE_MARGIN_WIDTH_PERCENT_DEX
        } else if (ViewUtil.isLandscapeAndMobile(context)) {
            SIDE_MARGIN_WIDTH_PERCENT_MOBILE_LANDSCAPE
        } else {
            SIDE_MARGIN_WIDTH_PERCENT_MOBILE_PORTRAIT
        }
        // toInt truncates, so a usable width of 1080 px in the mobile portrait band gives 1080 *
        // 0.067 = 72.36, which becomes 72 px per side.
        return (availableWidth * zero).toInt()
    }

    fun getSideMarginForRecentContentItemDecoration(context: Context): Int {
        // When the resource is false, the breakpoint is never consulted.
        if (!ResourceUtil.getBoolean(context, R.bool.need_to_update_recent_game_width_percent)) {
            return getPercentSideMargin(context)
        }
        val marginInfo = SeslListMarginHelper.getMarginInfo(context)
        // ROW_3, ROW_4 and ROW_5 get no side margin; every other range uses the percentage margin.
        return when (marginInfo.breakpointRange) {
            SeslListMarginHelper.BreakpointRange.ROW_3,
            SeslListMarginHelper.BreakpointRange.ROW_4,
            SeslListMarginHelper.BreakpointRange.ROW_5 -> {
                0
            }
            else -> {
                getPercentSideMargin(context)
            }
        }
    }
}
