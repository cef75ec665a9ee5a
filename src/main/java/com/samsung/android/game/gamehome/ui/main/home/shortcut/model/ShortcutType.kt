/*
 * Identifies each shortcut, and ShortcutItemList matches items and popups by this value.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut.model

enum class ShortcutType {
    Discord,
    FRVR,
    GalaxyStore,
    GalaxyRanking
}
