package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame

/**
 * Wraps one network instant game as a list row item.
 */
class InstantGameItem(val instantGame: InstantGame)
