/*
 * Holds the most recent game plus today's play count and total play time.
 */
package app.model.profile

data class CommonPlayLogInfo(
    val recentPlayedGame: RecentPlayedGame?,
    val todayPlayGameCount: Int,
    val todayTotalPlayTime: Long,
) {
    /**
     * Declared in the body, so equals, hashCode and copy() ignore it.
     */
    var isUpdated: Boolean = false
}
