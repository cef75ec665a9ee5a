/*
 * Converts a nullable Long to a Date and back; a null input gives null.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.converters

import java.util.Date

object DateTypeConverters {

    @JvmStatic
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
