/*
 * Holds the string keys for the pet feature's stored settings, scores, timestamps, counters and
 * item choices, all under a gamelab prefix. The strings themselves are the stored keys, so editing
 * one leaves anything saved under the old string unread.
 */
package com.samsung.android.game.gamehome.gamelab.data

/**
 * An annotation class with only a companion object works as a namespace: callers reach the
 * constants as GameLabPrefKey.NAME, and the annotation itself carries no members.
 */
annotation class GameLabPrefKey {
    companion object {

        const val WELCOME_ENABLED = "gamelab.pet.welcome.enabled"
        const val USER_NAME = "gamelab.pet.username"
        const val PET_SCORE = "gamelab.pet.score"
        const val PET_SCORE_UPDATE_TIME = "gamelab.pet.score.time"
        const val PET_SCORE_PREVIOUS = "gamelab.pet.prev.score"
        const val PET_SCORE_PREVIOUS_UPDATE_TIME = "gamelab.pet.prev.score.time"
        const val MINI_GAME_SCORE = "gamelab.pet.minigame.score"
        const val PET_POSITION_INFO = "gamelab.pet.position.info"
        const val OPEN_LIBRARY_TIME = "gamelab.open.library.time"
        const val PET_START_GROWTH_TIME = "gamelab.pet.start.growth.time"
        const val PET_COLOR_SCHEME_ID = "gamelab.pet.color.scheme"
        const val PET_EMOTION_TIME_LVL = "gamelab.pet.emotion.lvl.time"
        const val PET_EMOTION_TIME_HUNGRY = "gamelab.pet.emotion.hungry.time"
        const val PET_EMOTION_TIME_SAD = "gamelab.pet.emotion.sad.time"
        const val PET_ENABLE_TIME = "gamelab.pet.enable.time"
        const val LAST_CHECKED_NEW_INSTALL = "gamelab.last.checked.new.install"
        const val LAST_CHECKED_NEW_INSTALL_COUNT = "gamelab.last.checked.new.install.count"
        const val USER_ACTIVITY_NOT_NEW_GAME_PER_WEEK_TIME = "gamelab.user.activity.notnewgame.time"
        const val USER_ACTIVITY_NOT_PLAYING_PER_DAY_TIME = "gamelab.user.activity.notplayperday.time"
        const val USER_ACTIVITY_NOT_PLAYING_PER_DAY_COUNT = "gamelab.user.activity.notplayperday.count"
        const val USER_ACTIVITY_OVER_PLAYING_TIME = "gamelab.user.activity.overplaying.time"
        const val USER_ACTIVITY_OVER_PLAYING_COUNT = "gamelab.user.activity.overplaying.count"
        const val SHOW_FLOATING_COUNTER = "gamelab.floating.show.counter"

        /**
         * Each string must stay unique across this list, or two entries would overwrite each
         * other.
         */
        const val SCORE_VALUE_BY_TYPE = "gamelab.score.value.type"
        const val SCORE_TIME_BY_TYPE = "gamelab.score.time.type"
        const val PET_SELECTED_ITEM = "gamelab.pet.item.selected"
        const val PET_ITEMS_SELECTED_CATEGORY = "gamelab.pet.items.selected.category"
        const val ITEMS_CATEGORY = "gamelab.pet.items.category"

    }
}
