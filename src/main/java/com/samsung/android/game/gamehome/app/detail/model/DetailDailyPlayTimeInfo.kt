/*
 * Daily play time item: the shared maximum value plus one entry per day.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DetailDailyPlayTimeInfo(
    val maxValue: Long,
    val list: MutableList<DailyPlayTimeInfo> = mutableListOf()
) : DetailInfo(VIEW_TYPE_DAILY_PLAY_TIME)
