/*
 * Holds the list of instant games that the search screen shows together as one suggested-games
 * block.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame

class SuggestedInstantGames(
    val instantGames: List<InstantGame>
)
