/*
 * Describes one game by package name; equality and hashing use only packageName, since every other
 * field is outside the constructor.
 */
package com.samsung.android.game.gamehome.ui.detail.model

data class GameDetails(val packageName: String) {
    var gameId: String? = null
    var storeType: String? = null
    var isInstalled: Boolean = false
    var strategyPackageName: String? = null
    var isInstalledStrategyPackage: Boolean = false
    var gameName: String = ""

    fun isStrategyGame(): Boolean {
        // A non-blank strategy package name marks this as a strategy game.
        return !strategyPackageName.isNullOrBlank()
    }

    fun setInstalledGame(isInstalled: Boolean) {
        // Routes the flag by strategyPackageName, so set that name before calling.
        if (isStrategyGame()) {
            isInstalledStrategyPackage = isInstalled
        } else {
            this.isInstalled = isInstalled
        }
    }
}
