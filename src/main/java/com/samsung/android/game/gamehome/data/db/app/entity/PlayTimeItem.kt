/*
 * Room entity holding play-time totals for one package on one device under one guid. Its primary
 * key is those three columns together, and the separately indexed key column defaults to their
 * plain concatenation.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["guid", "deviceId", "packageName"],
    indices = [Index(value = ["key"], name = "index_play_time_key")]
)
data class PlayTimeItem(
    val guid: String,
    val deviceId: String,
    val packageName: String,
    val key: String = guid + deviceId + packageName,
    var totalPlayTime: Long = 0,
    var lastPlayTime: Long = 0,
    var installTime : Long = 0,
    var uploadTime : Long = 0,
    val dailyPlayTimeList: MutableList<DailyPlayTimeItem> = mutableListOf()
) {
    /**
     * These properties are declared in the body rather than the constructor, so they are left out
     * of the data class's equals, hashCode, copy and toString.
     */
    var gameTitle: String? = null
    var genre: String? = null
    var installed: Boolean? = null
    var iconUrl: String? = null
    var game: Boolean = false
    var needsSync: Boolean = false

    /**
     * Only moves lastPlayTime forward. With 100 stored, passing 150 stores it and returns true,
     * while passing 100 or 90 changes nothing and returns false.
     */
    fun updateLastPlayTime(time: Long): Boolean {
        return if( lastPlayTime < time) {
            lastPlayTime = time
            true
        } else {
            false
        }
    }

    companion object {
        const val MAX_DAILY_RECORDS = 30
    }
}
