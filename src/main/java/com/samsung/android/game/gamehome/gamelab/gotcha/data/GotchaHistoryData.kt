/*
 * Records one finished game with its winner, time, game, option and player count, plus an optional
 * ladder game id that marks ladder results.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

data class GotchaHistoryData(
    val winnerId: Long,
    val time: Long,
    val game: GAME,
    val option: Int,
    val players: Int,
    val ladderGameId: Long = NO_LADDER
) {
    /**
     * True only when a ladder game id was given; the default NO_LADDER (-1) means a plain,
     * non-ladder record.
     */
    val isLadder
        get() = ladderGameId != NO_LADDER

    companion object {
        const val NO_LADDER = -1L

        private const val LADDER_ANONYMOUS = -1
        private const val LADDER_PLAYERS = 1

        /**
         * Ladder records carry no winner; here players holds -1, which keeps them apart from the
         * value 1 that createLadderPlayers stores.
         */
        fun createLadderAnonymous(time: Long, option: Int, ladderGameId: Long) =
            GotchaHistoryData(
                winnerId = NO_LADDER,
                time = time,
                game = GAME.LADDER,
                option = option,
                players = LADDER_ANONYMOUS,
                ladderGameId = ladderGameId
            )

        fun createLadderPlayers(time: Long, option: Int, ladderGameId: Long) =
            GotchaHistoryData(
                winnerId = NO_LADDER,
                time = time,
                game = GAME.LADDER,
                option = option,
                players = LADDER_PLAYERS,
                ladderGameId = ladderGameId
            )
    }
}
