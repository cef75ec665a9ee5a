/*
 * Extension functions read one column of the cursor's current row by name. When the lookup or the
 * read fails, they log the error and return the caller's default instead of throwing.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.database.Cursor

import com.samsung.android.game.gamehome.log.logger.GLog

fun Cursor.getStringByColumnName(columnName: String, defaultValue: String? = ""): String? {
    var result = defaultValue
    try {
        // An unknown column makes getColumnIndexOrThrow throw IllegalArgumentException, so result
        // keeps defaultValue.
        result = this.getString(this.getColumnIndexOrThrow(columnName))
    } catch (ex: IllegalArgumentException) {
        GLog.e("columnIndex exception $ex")
    } catch (ex: Exception) {
        GLog.e("other exception $ex")
    }
    return result
}

fun Cursor.getLongByColumnName(columnName: String, defaultValue: Long = 0): Long {
    var result = defaultValue
    try {
        // This uses the same fallback as the string reader, so a missing column yields 0 unless
        // another default is passed.
        result = this.getLong(this.getColumnIndexOrThrow(columnName))
    } catch (ex: IllegalArgumentException) {
        GLog.e("columnIndex exception $ex")
    } catch (ex: Exception) {
        GLog.e("other exception $ex")
    }
    return result
}
