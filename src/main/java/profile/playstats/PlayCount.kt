/*
 * One date's play count for the user and others, each with a percent.
 */
package profile.playstats

data class PlayCount(
    val date: String,
    val playCount: Int,
    val playCountOthers: Int,
    val youDataPercent: Float,
    val othersDataPercent: Float,
)
