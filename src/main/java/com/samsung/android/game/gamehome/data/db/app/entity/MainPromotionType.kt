package com.samsung.android.game.gamehome.data.db.app.entity

/**
 * The kind of main promotion that the user removed; RemovedMainPromotion stores it by name.
 */
enum class MainPromotionType {
    GmpGalaxyStore,
    GmpGamingHub,
}
