/*
 * A genre's share as a percent, marked by isColdStartCaseItem.
 */
package profile.playstats

data class GameGenre(
    val genre: String,
    val percent: Float,
    val isColdStartCaseItem: Boolean
)
