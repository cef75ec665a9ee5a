/*
 * Collects the string keys for the Gotcha data: players, selected players, game models, history
 * and both id counters. Every key shares the gamelab.gotcha prefix.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

annotation class GotchaRepositoryKey {
    companion object {
        const val GOTCHA_ALL_PLAYERS = "gamelab.gotcha.all.players"
        const val GOTCHA_SELECTED_PLAYERS = "gamelab.gotcha.selected.players"
        const val GOTCHA_GAMES_MODEL_LIST = "gamelab.gotcha.games.model"
        const val GOTCHA_HISTORY_DATA = "gamelab.gotcha.history.data"
        const val GOTCHA_LATEST_PLAYER_ID = "gamelab.gotcha.latest.player.id"
        const val GOTCHA_LADDER_GAME_LATEST_ID = "gamelab.gotcha.game.ladder.latest.id"
    }
}
