/*
 * Holds one date string with a pivot time that defaults to 0.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.annotation.Keep

@Keep
data class DailyPivotTimeItem(
    val dateTime: String,
    var pivotTime: Long = 0L,
)
