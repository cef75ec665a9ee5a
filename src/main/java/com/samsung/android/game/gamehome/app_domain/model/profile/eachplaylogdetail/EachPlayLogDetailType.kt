package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

/**
 * Which per-game ranking a play log detail screen shows. value is the statistic the server ranks
 * the games by, sent as the dashboard rank type.
 */
enum class EachPlayLogDetailType(val value: String) {
    PLAYED_THE_MOST("GAME_TOTAL_PLAYTIME"),
    OPENED_MOST_OFTEN("GAME_TOTAL_COUNT"),
    LONGEST_PLAY_SESSION("GAME_LONGEST_PLAYTIME_IN_ONE_PLAY"),
}
