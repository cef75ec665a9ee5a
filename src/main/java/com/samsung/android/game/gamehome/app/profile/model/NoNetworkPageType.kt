package com.samsung.android.game.gamehome.app.profile.model

/**
 * The profile screen that opened ProfileNoNetworkFragment (its fromWhere navigation argument).
 */
enum class NoNetworkPageType {
    FROM_PROFILE_DASHBOARD,
    FROM_MY_PLAY_LOG_DETAIL,
    FROM_EACH_PLAY_LOG_DETAIL
}
