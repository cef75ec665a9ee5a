/*
 * One date's Int play time for the user and others, each with a percent.
 */
package profile.playstats

data class PlayTime(
    val date: String,
    val playTime: Int,
    val playTimeOthers: Int,
    val youDataPercent: Float,
    val othersDataPercent: Float
)
