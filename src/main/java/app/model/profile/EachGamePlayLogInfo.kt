/*
 * Groups per-game lists ranked by total play time, play count and longest session.
 */
package app.model.profile

data class EachGamePlayLogInfo(
    val mostPlayedGameLog: List<GamePlayTimeInfo>,
    val mostOftenPlayedGameLog: List<GamePlayCountInfo>,
    val longestPlaySessionInfo: List<GamePlayTimeInfo>,
) : PlayLogInfo(5) {
    /**
     * Outside the constructor, so copy() resets it to false.
     */
    var isUpdated: Boolean = false
}
