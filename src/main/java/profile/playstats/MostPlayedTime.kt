/*
 * Most-played time types for one date, for the user and others; isSelected sits outside the
 * constructor, so equality ignores it.
 */
package profile.playstats

import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType

data class MostPlayedTime(
    val date: String,
    val mostPlayedTime: MostPlayedTimeType?,
    val mostPlayedTimeOthers: MostPlayedTimeType?,
) {
    var isSelected: Boolean = false
}
