package com.samsung.android.game.gamehome.app_domain.usecase.gamemute

/**
 * A game's own mute setting, as the game mute tasks read and store it per package.
 */
enum class OffOnState {
    OFF,
    ON,
}
