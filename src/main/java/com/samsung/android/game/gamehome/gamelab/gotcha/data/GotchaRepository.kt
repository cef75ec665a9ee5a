/*
 * Declares storage for all players, selected players, game models, history and two id counters,
 * and also observes setting changes; the player lists are exposed as strings.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.observer.SettingObserver

interface GotchaRepository : SettingObserver {
    val playerListLiveData: LiveData<String>
    val selectedPlayersLiveData: LiveData<String>
    val gamesModelListLiveData: LiveData<List<GotchaGameModel>>
    val history: List<GotchaHistoryData>
    val nextPlayerId: Long
    val ladderGameId: Long

    fun savePlayer(player: GotchaPlayer)

    fun saveSelectedPlayers(selectedPlayers: List<GotchaPlayer>)

    fun updateGamesModel(gamesList: List<GotchaGameModel>)

    fun saveHistory(history: List<GotchaHistoryData>)

    fun clearHistory()

    /**
     * nextPlayerId and ladderGameId are read-only here, and this is the only declared way to
     * advance the ladder id.
     */
    fun incrementLadderGameId()
}
