package com.samsung.android.game.gamehome.gamelab.data.rules

/**
 * For visiting
 */
interface GameLabRulesVisiting {
    /**
     * Punishment if user does not visit
     */
    val punishmentNotVisit: Int
}
