/*
 * Pairs a rank type with a period type string as a value key.
 */
package app.dashboard.model

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType

internal data class RankPeriodParam(
    val rankType: EachPlayLogDetailType,
    val periodType: String
) {
    /**
     * Prints "Param(...)" rather than the class name; equals and hashCode remain the generated
     * ones over both fields.
     */
    override fun toString(): String = "Param(rankType=$rankType, periodType=$periodType)"
}
