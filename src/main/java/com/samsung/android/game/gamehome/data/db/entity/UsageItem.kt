package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = TABLE_USAGE_ITEM,
    primaryKeys = [ColumnName.PACKAGE_NAME, ColumnName.BEGIN_TIME]
)
data class UsageItem(
    @ColumnInfo(name = ColumnName.PACKAGE_NAME)
    val packageName: String,
    @ColumnInfo(name = ColumnName.BEGIN_TIME)
    val beginTime: Long,
    @ColumnInfo(name = ColumnName.END_TIME)
    val endTime: Long,
) {
    /**
     * Not clipped to any range; negative if endTime precedes beginTime.
     */
    fun getElapsedTime(): Long = endTime - beginTime

    /**
     * Elapsed time of this item within the range [from, to], never negative.
     *
     * @throws IllegalArgumentException from is greater than to
     */
    fun getElapsedTime(from: Long, to: Long): Long {
        if (from > to) throw IllegalArgumentException()

        // Overlap of [beginTime, endTime] with [from, to]: item 100..200 in range 150..300 gives
        // 200 - 150 = 50.
        return if ((from > endTime) || (to < beginTime)) 0L
        else (endTime.coerceAtMost(to) - beginTime.coerceAtLeast(from)).coerceAtLeast(0L)
    }
}
