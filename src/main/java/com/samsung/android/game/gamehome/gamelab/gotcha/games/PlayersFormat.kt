/*
 * Maps a player count to one of three size brackets; counts outside 1..10, such as 0 or 12, get
 * C_9_10.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

enum class PlayersFormat(val range: IntRange) {
    C_1_6(1..6),
    C_7_8(7..8),
    C_9_10(9..10);

    companion object {
        fun byPlayers(players: Int): PlayersFormat {
            values().forEach {
                if (it.range.contains(players)) {
                    return it
                }
            }
            return C_9_10
        }
    }
}
