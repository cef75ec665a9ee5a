/*
 * Pairs a player with whether it is currently selected.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

data class GotchaPlayerExt(
    val gotchaPlayer: GotchaPlayer,
    val selected: Boolean
)
