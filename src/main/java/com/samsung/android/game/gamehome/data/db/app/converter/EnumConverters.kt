/*
 * Room converters that store BookmarkType as its integer value and MainPromotionType as its
 * constant name.
 */
package com.samsung.android.game.gamehome.data.db.app.converter

import androidx.room.TypeConverter
import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType
import com.samsung.android.game.gamehome.data.type.BookmarkType

class EnumConverters {
    @TypeConverter
    fun intToBookmarkType(value: Int): BookmarkType = BookmarkType.fromValue(value)

    @TypeConverter
    fun bookmarkTypeToInt(type: BookmarkType): Int = type.value

    @TypeConverter
    fun stringToPromotionType(value: String): MainPromotionType = MainPromotionType.valueOf(value)

    @TypeConverter
    fun promotionTypeToString(type: MainPromotionType): String = type.name
}
