/*
 * Room entity for one usage interval of a package, keyed by packageName and beginTime, with a
 * helper that measures how much of the interval falls inside a time window.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.Entity

@Entity(
    primaryKeys = ["packageName", "beginTime"]
)
data class UsageItem(
    val packageName: String,
    val beginTime: Long,
    val endTime: Long
) {
    val duration get() = endTime - beginTime
    val end get() = endTime


    /**
     * Throws when the window is reversed and returns 0 when it lies fully outside the item.
     * Otherwise it clamps the item to the window: item 100..200 with window 150..300 gives 200 -
     * 150 = 50. The last clamp keeps an item whose endTime is before its beginTime at 0.
     */
    fun getOverlapDuration(start: Long, end: Long): Long {
        if( start > end) throw IllegalArgumentException()

        if( start > endTime || end < beginTime)
            return 0L

        val duration = endTime.coerceAtMost(end) - beginTime.coerceAtLeast(start)
        return duration.coerceAtLeast(0)
    }
}
