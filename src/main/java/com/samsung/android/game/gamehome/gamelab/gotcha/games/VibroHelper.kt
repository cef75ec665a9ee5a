/*
 * Declares a single vibration hook, definePlayer, for game code.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

interface VibroHelper {
    fun definePlayer()
}
