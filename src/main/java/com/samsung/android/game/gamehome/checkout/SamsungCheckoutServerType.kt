package com.samsung.android.game.gamehome.checkout

/** The Samsung Checkout server a checkout helper talks to. */
enum class SamsungCheckoutServerType {
    PRODUCTION,
    STAGING
}
