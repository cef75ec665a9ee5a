/*
 * Holds one GAME's selection flag and option, starting at that game's default option.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

data class GotchaGameModel(
    val game: GAME,
    val selected: Boolean = false,
    val optionValue: Int = game.defaultOptionValue
)
