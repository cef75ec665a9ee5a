/*
 * Stores one game's play statistics as a row of the ShareContentItem Room table, with two
 * drawables held only in memory.
 */
package com.samsung.android.game.gamehome.data.db.entity

import android.graphics.drawable.Drawable
import android.provider.BaseColumns
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Numeric fields default to -1 when not given; id stays null until Room inserts the row and
 * generates the key.
 */
@Entity(tableName = "ShareContentItem")
data class ShareContentItem(
    val packageName: String,
    val time: Long = -1L,
    val gameName: String? = "",
    val installedDate: Long = -1L,
    val totalPlayTime: Long = -1L,
    val topPercentage: Int = -1,
    val lastPlayedDate: Long = -1L,
    val playDayCombo: Long = -1L,
    val maxPlayDayCombo: Long = -1L,
    val numberOfPlayDays: Long = -1L,
    val dailyPlayTimeToday: Long = -1L,
    val dailyPlayTimeYesterday: Long = -1L,
    val dailyPlayTime2daysAgo: Long = -1L,
    val averageGalaxyGamerDailyPlayTime: Long = -1L,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = BaseColumns._ID)
    var id: Long? = null,
) {
    /**
     * Declared outside the constructor, so neither drawable is stored, carried over by copy(), or
     * used by equals and hashCode.
     */
    @Ignore
    var appIconDrawableWithMask: Drawable? = null

    @Ignore
    var topBackgroundDrawable: Drawable? = null
}
