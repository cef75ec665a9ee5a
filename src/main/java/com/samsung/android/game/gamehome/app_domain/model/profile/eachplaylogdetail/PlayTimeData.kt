/*
 * Holds a Long total play time with dated PlayTime entries, whose values are Int.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

class PlayTimeData(
    val playTime: Long,
    val playTimeList:List<PlayTime>,
) {
    /**
     * Stays null until a caller assigns it after construction.
     */
    var periodType: PeriodType? = null
}
