/*
 * Maps a MostPlayedTimeType slot to its localized time-of-day label by a single when over the
 * enum, returning the string read through the given context.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType

object MostPlayedTimeFormatter {
    
    
    /**
     * Get descriptive text for the time period
     */
    fun describeTimeOfDay(context: Context, type: MostPlayedTimeType) = when (type) {
        // Slots run from AM_ZERO_TO_THREE through PM_NINE_TO_TWELVE, one label each. Any other
        // MostPlayedTimeType value reaches else and shows the empty-dashboard text, and a new
        // constant compiles without its own label.
        MostPlayedTimeType.AM_ZERO_TO_THREE -> context.getString(R.string.dashboard_time_late_night)
        MostPlayedTimeType.AM_THREE_TO_SIX -> context.getString(R.string.dashboard_time_early_morning)
        MostPlayedTimeType.AM_SIX_TO_NINE -> context.getString(R.string.dashboard_time_morning)
        MostPlayedTimeType.AM_NINE_TO_TWELVE -> context.getString(R.string.dashboard_time_late_morning)
        MostPlayedTimeType.PM_ZERO_TO_THREE -> context.getString(R.string.dashboard_time_afternoon)
        MostPlayedTimeType.PM_THREE_TO_SIX -> context.getString(R.string.dashboard_time_late_afternoon)
        MostPlayedTimeType.PM_SIX_TO_NINE -> context.getString(R.string.dashboard_time_evening)
        MostPlayedTimeType.PM_NINE_TO_TWELVE -> context.getString(R.string.dashboard_time_night)
        else -> context.getString(R.string.dashboard_empty_text)
    }
    
}
