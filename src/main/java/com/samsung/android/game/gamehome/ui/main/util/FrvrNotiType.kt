/*
 * Lists two notification kinds: try-launcher prompt, new-game release.
 */
package com.samsung.android.game.gamehome.ui.main.util

enum class FrvrNotiType {
    TRY_RUN_GAME_LAUNCHER,
    NEW_GAME_RELEASED
}
