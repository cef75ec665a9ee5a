/*
 * Reads a named column from the cursor's current row, logging and returning the caller's default
 * when the column is missing or the read throws.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.database.Cursor
import com.samsung.android.game.gamehome.log.logger.AppLogger2

fun Cursor.getLongOrDefault(columnName: String, defaultValue: Long = 0L): Long {
    return try {
        // A missing column throws IllegalArgumentException here; for example, an absent "size"
        // column gives the default 0L.
        val columnIndex = this.getColumnIndexOrThrow(columnName)
        this.getLong(columnIndex)
    } catch (e: IllegalArgumentException) {
        AppLogger2.e("columnIndex exception $e")
        defaultValue
    } catch (e: Exception) {
        // Any other exception from the read also yields the default, so no exception leaves these
        // functions.
        AppLogger2.e("other exception $e")
        defaultValue
    }
}

fun Cursor.getStringOrDefault(columnName: String, defaultValue: String? = ""): String? {
    return try {
        val columnIndex = this.getColumnIndexOrThrow(columnName)
        this.getString(columnIndex)
    } catch (e: IllegalArgumentException) {
        AppLogger2.e("columnIndex exception $e")
        defaultValue
    } catch (e: Exception) {
        AppLogger2.e("other exception $e")
        defaultValue
    }
}
