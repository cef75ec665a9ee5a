package com.samsung.android.game.gamehome.settings.entity

/** What the next dashboard notification tells: no data, or weekly play time up or down. */
enum class DashboardNotificationType {
    NO_DATA,
    INCREASE,
    DECREASE
}
