package com.samsung.android.game.gamehome.app.main.model.navigation

import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * Navigation arguments for a game's detail screen: the package and the kind of game, whose ordinal
 * MainContentsFragment routes on (INSTALLED, IP1, IP2).
 */
data class MainDetailNavArgs(
    val uninstallPackage: String,
    val launchSource: GameType
) : MainContentsNavArgs
