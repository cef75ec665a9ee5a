/*
 * Immutable value holding a nullable date string and two Long play-time totals.
 */
package game.stats

data class DayData(
    val date: String?,
    val userPlayTime: Long,
    val galaxyPlayTime: Long
)
