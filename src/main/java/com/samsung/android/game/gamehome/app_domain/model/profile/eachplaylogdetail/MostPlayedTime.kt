/*
 * Pairs a date string with two MostPlayedTimeType values.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType

data class MostPlayedTime(
    val date: String,
    val mostPlayedTime: MostPlayedTimeType,
    val mostPlayedTimeOthers: MostPlayedTimeType,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and copies start unselected.
     */
    var isSelected : Boolean = false
}
