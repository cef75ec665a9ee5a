/*
 * getPeriodLabels and periodTypeByIndex list the four periods in the same order, so label i and
 * periodTypeAt(i) describe the same period; reordering one without the other breaks that pairing.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

object PeriodTypeUtil {
    
    val periodTypeByIndex: Map<Int, PeriodType> = mapOf(
        0 to PeriodType.DAY_7,
        1 to PeriodType.WEEK_4,
        2 to PeriodType.MONTH_6,
        3 to PeriodType.ALL
    )
    
    /**
     * Indices outside 0..3, such as -1 or 4, fall back to DAY_7.
     */
    fun periodTypeAt(index: Int): PeriodType = periodTypeByIndex[index] ?: PeriodType.DAY_7
    
    /**
     * Get period labels array for the dropdown
     */
    fun getPeriodLabels(context: Context): Array<String> {
        // Each number serves twice: as the quantity that picks the plural form and as the value
        // formatted into it.
        return arrayOf(
            context.resources.getQuantityString(
                R.plurals.profile_last_pd_days,
                7,
                7
            ),
            context.resources.getQuantityString(
                R.plurals.profile_last_pd_weeks,
                4,
                4
            ),
            context.resources.getQuantityString(
                R.plurals.profile_last_pd_months,
                6,
                6
            ),
            context.getString(R.string.dashboard_games_period_type_all_time)
        )
    }
}
