package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

/** The stat types of the dashboard play log reply (PlayLog.statType); value is the server's name. */
enum class DashboardStatType(val value: String) {
    GAME_TOTAL_PLAYTIME("GAME_TOTAL_PLAYTIME"),
    GAME_TOTAL_COUNT("GAME_TOTAL_COUNT"),
    GAME_TOP_PLAY_GENRE("GAME_TOP_PLAY_GENRE"),
    GAME_TOP_PLAY_HOUR_IN_DAY("GAME_TOP_PLAYHOUR_IN_DAY"),
}
