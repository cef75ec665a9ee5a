/*
 * Total play count with per-game entries; periodType is null until assigned.
 */
package profile.playstats

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

class MyPlayCountData(
    val totalCount: Int,
    val playCountList: List<EachPlayCountInfoDetail>
) {
    var periodType: PeriodType? = null
}
