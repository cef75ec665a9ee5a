/*
 * Pairs a dateTime string with its totalPlayTime, which defaults to zero.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.annotation.Keep

@Keep
data class DailyPlayTimeItem(
    val dateTime: String,
    var totalPlayTime: Long = 0L,
)
