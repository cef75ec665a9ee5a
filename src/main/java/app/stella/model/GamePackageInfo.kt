/*
 * Holds one string per store, for two stores, for a game.
 */
package app.stella.model

data class GamePackageInfo(
    val galaxyStore: String,
    val googlePlay: String,
)
