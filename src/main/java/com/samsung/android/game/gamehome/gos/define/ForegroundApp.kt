/*
 * Pairs a package name with whether it counts as a game, with equality by value.
 */
package com.samsung.android.game.gamehome.gos.define

data class ForegroundApp(
    val packageName: String,
    val isGame: Boolean
)
