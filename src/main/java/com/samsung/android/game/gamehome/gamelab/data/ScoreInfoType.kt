/*
 * Lists the kinds of events that a ScoreInfo can record.
 */
package com.samsung.android.game.gamehome.gamelab.data

enum class ScoreInfoType {
    CHECK_TIME_CLICK_PET, VISIT_GL, CLICK_PET_VISIT, CLICK_PET_DAY, CHECK_TIME_PLAY_GAME
}
