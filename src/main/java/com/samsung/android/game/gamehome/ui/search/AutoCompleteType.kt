/*
 * Marks whether an AutoCompleteItem id holds a package name or content id.
 */
package com.samsung.android.game.gamehome.ui.search

enum class AutoCompleteType {
    GAME,
    INSTANT_GAME
}
