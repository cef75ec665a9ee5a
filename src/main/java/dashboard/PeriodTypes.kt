/*
 * Converts a period selector index into a PeriodType and supplies the labels for the same
 * selector.
 */
package dashboard

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

object PeriodTypes {

    val periodTypeMap = mapOf(
        0 to PeriodType.DAY_7,
        1 to PeriodType.WEEK_4,
        2 to PeriodType.MONTH_6,
        3 to PeriodType.ALL
    )

    fun periodTypeOf(index: Int): PeriodType {
        // Any index outside 0 to 3 falls back to DAY_7.
        return periodTypeMap[index] ?: PeriodType.DAY_7
    }

    fun getPeriodLabels(context: Context): Array<String> {
        // Labels follow the map's key order, so label i names the period for index i.
        return arrayOf(
            context.resources.getQuantityString(R.plurals.profile_last_pd_days, 7, 7),
            context.resources.getQuantityString(R.plurals.profile_last_pd_weeks, 4, 4),
            context.resources.getQuantityString(R.plurals.profile_last_pd_months, 6, 6),
            context.getString(R.string.dashboard_games_period_type_all_time)
        )
    }
}
