/*
 * Holds one lifecycle log event by time stamp, event id and package; the remaining fields are
 * optional.
 */
package com.samsung.android.game.gamehome.data.model.log

data class UrecaLifecycleLogData(
    val timeStamp: String,
    val eventId: String,
    val packageName: String,
    val isCompleted : Boolean? = null,
    val errorName : String? = null,
    val hashedImei : String = "",
    val guid : String = ""
)
