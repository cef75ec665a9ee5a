/*
 * Room type converters storing GamePlayEventType and BookmarkType by their Int value and
 * rebuilding them from it.
 */
package com.samsung.android.game.gamehome.data.db.converter

import androidx.room.TypeConverter

import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.data.type.GamePlayEventType

class EnumConverter {
    /**
     * Each to/from pair must stay inverse so a stored row reads back as the same constant.
     */
    @TypeConverter
    fun toGamePlayEventType(value: Int) = GamePlayEventType.fromUsageEventType(value)

    @TypeConverter
    fun fromGamePlayEventType(value: GamePlayEventType) = value.value

    @TypeConverter
    fun toBookmarkType(value: Int) = BookmarkType.fromValue(value)

    @TypeConverter
    fun fromBookmarkType(value: BookmarkType) = value.value
}
