/*
 * Pairs a package name with the game name shown beside its icon.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.model

class WelcomeInstalledGame(pkgName: String, val gameName: String) {
    val packageName: String = pkgName
}
