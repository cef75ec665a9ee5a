package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * @param recentPlayedGame null: no recently played game
 * @param todayPlayGameCount negative: invalid number of played games
 * @param todayTotalPlayTime negative: invalid total play time
 */
class CommonPlayLogInfo(
    val recentPlayedGame: RecentPlayedGame?,
    val todayPlayGameCount: Int,
    val todayTotalPlayTime: Long,
) {
    /**
     * When true, every check below reports the data as unavailable
     */
    var forced: Boolean = false

    /**
     * True when there is no recent game or its last played time is negative, or when forced
     */
    val isNotPlaying: Boolean
        get() = forced || recentPlayedGame == null || recentPlayedGame.lastPlayedTime < 0

    /**
     * True when the game count is negative, or when forced
     */
    val isInvalid: Boolean
        get() = forced || todayPlayGameCount < 0

    /**
     * True when the total play time is negative, or when forced
     */
    val isTimeInvalid: Boolean
        get() = forced || todayTotalPlayTime < 0

    /**
     * Equality ignores forced, so a forced instance equals an unforced one with the same values,
     * even though their three checks give different answers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonPlayLogInfo) return false

        if (recentPlayedGame != other.recentPlayedGame) return false
        if (todayPlayGameCount != other.todayPlayGameCount) return false
        if (todayTotalPlayTime != other.todayTotalPlayTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null recentPlayedGame hashes to 0 through the nullable hashCode extension, so no null
        // check is needed.
        var result = recentPlayedGame.hashCode()
        result = 31 * result + todayPlayGameCount.hashCode()
        result = 31 * result + todayTotalPlayTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonPlayLogInfo(recentPlayedGame=$recentPlayedGame, todayPlayGameCount=$todayPlayGameCount, todayTotalPlayTime=$todayTotalPlayTime)"
    }

    /**
     * This empty companion lets extension functions be declared on CommonPlayLogInfo.Companion.
     */
    companion object
}
