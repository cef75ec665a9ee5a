package com.samsung.android.game.gamehome.gamelab.data.rules

/**
 * For clicking to pet
 */
interface GameLabRulesClick {
    /**
     * pet get points by clicking
     */
    val scoreForClickToPet: Int

    /**
     * Get max score per visit by clicking to pet
     */
    val maxScoreClickPetPerVisit: Int

    /**
     * Get max score per day by clicking to pet
     */
    val maxScoreClickPetPerDay: Int

    /**
     * Punishment if user does not click
     */
    val punishmentNotClick: Int
}
