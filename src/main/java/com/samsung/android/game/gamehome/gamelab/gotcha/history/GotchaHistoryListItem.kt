/*
 * Models one row of the gotcha history list: a header carrying a time, a player carrying a count,
 * or a common or ladder game entry. The factory methods fill whatever a row type does not use with
 * a shared stub player and placeholder GotchaHistoryData. The getters turn the held data into
 * display strings, and comparePlayers orders the player rows.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.history

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer

import java.util.Locale

data class GotchaHistoryListItem(
        val type: ModelType,
        val gotchaHistoryData: GotchaHistoryData,
        val player: GotchaPlayer,
        val otherPlayerName: List<String>? = null) {

        companion object {

                /**
                 * Shared placeholder for header, common and ladder rows, which carry no player of
                 * their own.
                 */
                private val stubPlayer = GotchaPlayer.createNewPlayer("", "", -1)

                fun crateHeader(type: ModelType, time: Long): GotchaHistoryListItem {
                        return GotchaHistoryListItem(
                                        type,
                                        createHistoryData(time = time),
                                        stubPlayer
                        )
                }

                fun createPlayer(player: GotchaPlayer, countValue: Int): GotchaHistoryListItem {
                        return GotchaHistoryListItem(
                                        ModelType.PLAYER,
                                        createHistoryData(
                                                        option = countValue
                                        ),
                                        player
                        )
                }

                fun createCommonLadder(
                        historyData: GotchaHistoryData
                ): GotchaHistoryListItem {
                        return GotchaHistoryListItem(
                                        ModelType.COMMON,
                                        historyData,
                                        stubPlayer
                        )
                }

                fun createLadder(historyData: GotchaHistoryData): GotchaHistoryListItem {
                        return GotchaHistoryListItem(
                                        ModelType.LADDER,
                                        historyData,
                                        stubPlayer
                        )
                }

                /**
                 * Placeholder data whose game is always CHOOSER. Headers use only its time, and
                 * player rows use only its option as their count.
                 */
                private fun createHistoryData(
                        time: Long = -1,
                        option: Int = 0
                ): GotchaHistoryData {
                        return GotchaHistoryData(
                                        -1,
                                        time,
                                        GAME.CHOOSER,
                                        option,
                                        0
                        )
                }
        }

        /**
         * For header rows this is the time given to crateHeader. Player rows return -1, and common
         * and ladder rows return their history data's own time.
         */
        fun getTime() = gotchaHistoryData.time

        private fun getPlayerCountValue() = gotchaHistoryData.option

        private fun getPlayerName() = player.name

        /**
         * Sorts by count in descending order by negating the comparison, and falls back to
         * GotchaPlayer.compare on ties. Example: counts 5 and 3 compare to 1, which is negated to
         * -1, so the row with 5 sorts first.
         */
        fun comparePlayers(player: GotchaHistoryListItem): Int {
                val cmpCount = getPlayerCountValue().compareTo(player.getPlayerCountValue())
                if (cmpCount != 0) {
                        return -cmpCount
                }

                return this.player.compare(player.player)
        }

        fun isLadder(): Boolean = gotchaHistoryData.game == GAME.LADDER

        /**
         * For ladder games, LADDER rows show only the game name, while other row types append
         * option in parentheses, as in "Ladder (3)". For any other game the title is the player
         * name followed by each otherPlayerName, joined with ", ".
         */
        fun getCommonTitle(): String {
                return if (isLadder()) {
                        if (type == ModelType.LADDER) {
                                getGameName(gotchaHistoryData.game)
                        } else {
                                "${getGameName(gotchaHistoryData.game)} (${gotchaHistoryData.option})"
                        }
                } else {
                        val builderPlayerName = StringBuilder(player.name)
                        otherPlayerName?.forEach {
                                builderPlayerName.append(',').append(' ').append(it)
                        }
                        builderPlayerName.toString()
                }
        }

        fun getPlayerTitle(): String {
                return "${getPlayerName()} (${getPlayerCountValue()})"
        }

        fun getCommonGameInfo(): String {
                // Gives text only when ladderGameId is -1. Example: option 2 and players 5 of a
                // CHOOSER game give "Chooser (2/5)". Any other id gives an empty string.
                return if (gotchaHistoryData.ladderGameId == -1L) {
                        "${getGameName(gotchaHistoryData.game)} " +
                                        "(${gotchaHistoryData.option}/${gotchaHistoryData.players})"
                } else {
                        ""
                }
        }

        /**
         * Keeps the first character of the enum name and lowercases the rest with the default
         * locale, so LADDER becomes "Ladder". Names shorter than two characters are returned
         * unchanged.
         */
        private fun getGameName(game: GAME): String {
                var name = game.name
                if (name.length >= 2) {
                        name = name[0].toString() + name.substring(1).lowercase(Locale.getDefault())
                }
                return name
        }
}
