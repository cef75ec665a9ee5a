package com.samsung.android.game.gamehome.gamelab.data.rules

/**
 * For playing games
 */
interface GameLabRulesPlaying {
    /**
     * How much points are calculated by playing game
     */
    fun getScoreByPlayTime(playTimeMillis: Long): Int

    /**
     * Get max score per day by playing
     */
    val maxScorePlayTimePerDay: Int

    /**
     * Punishment for pet is not playing
     */
    val punishmentNotPlaying: Int
}
