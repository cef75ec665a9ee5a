/*
 * Total play time with per-game entries; periodType is null until assigned.
 */
package profile.playstats

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

class MyPlayTimeData(
    val totalPlayTime: Long,
    val playTimeList: List<EachPlayTimeInfoDetail>
) {
    var periodType: PeriodType? = null
}
