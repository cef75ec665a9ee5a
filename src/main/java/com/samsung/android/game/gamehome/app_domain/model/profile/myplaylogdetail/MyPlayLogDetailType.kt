package com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail

/**
 * Which of the user's own play log details a screen opens on; NONE opens none in particular.
 */
enum class MyPlayLogDetailType {
    NONE,
    PLAY_TIME,
    PLAY_COUNT,
    MOST_PLAYED_CATEGORY,
    FAVORITE_TIME_OF_DAY,
}
