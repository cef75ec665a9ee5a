package com.samsung.android.game.gamehome.secret.api

object StellaSdkHelper {
    /** Where the Play On screen was opened from; StellaLauncher maps each to the onboarding entry point. */
    enum class PlayOnEntryPoint {
        GAMING_HOME_SLOT,
        GAMING_HOME_MORE
    }
}
