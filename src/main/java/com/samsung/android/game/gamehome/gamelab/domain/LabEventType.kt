/*
 * Lists the kinds of lab events, from clicks and level or score changes to install, play-time and
 * movement conditions.
 */
package com.samsung.android.game.gamehome.gamelab.domain

enum class LabEventType {
    CLICK,
    START_GL,
    WELCOME,
    LVL_UP,
    LVL_DOWN,
    SCORE_DOWN,
    NEW_GAME_INSTALLED,
    MANY_NEW_GAME_INSTALLED,
    NOT_PLAY_ONE_DAY,
    NOT_NEW_GAME_PER_WEEK,
    PLAY_MORE_3_HOURS,
    OVER_PLAYING,

    MOVE,
    MOVE_LONG,
}
