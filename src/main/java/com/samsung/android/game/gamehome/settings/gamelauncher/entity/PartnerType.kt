package com.samsung.android.game.gamehome.settings.gamelauncher.entity

/**
 * Kind of partner an app belongs to, held in PartnerApp.type.
 */
enum class PartnerType {
    // Galaxy Store
    GalaxyStore,

    // Others
    Others
}
