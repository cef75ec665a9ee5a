/*
 * A fixed set of pet item categories; their declaration order sets the ordinals.
 */
package com.samsung.android.game.gamehome.gamelab.data

enum class ItemCategory {
    ACTION,
    RPG,
    CASUAL,
    CARD,
    OTHER,
    SPECIAL
}
