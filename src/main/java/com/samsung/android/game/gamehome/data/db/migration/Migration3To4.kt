/*
 * Moves data from the old AppList, History and HistoryMonth tables into the GameItem,
 * HistoryDayItem and HistoryMonthItem tables. migrate first reads the old rows into memory as
 * ContentValues, grouped under the new table names. It then runs the helper's table creation,
 * drops the old tables and inserts the saved rows in one transaction. The read must come before
 * the drops, since the in-memory map is the only copy of the old data once the tables are gone. It
 * also stores the start of the current day in the default SharedPreferences.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.util.Log

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TimeUtil

class Migration3To4(context: Context) : Migration(3, 4) {
    /**
     * The preferences are only looked up when storeData first writes lastchecktime.
     */
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        // Must run before the drops below; afterwards the old rows exist only in the returned map.
        val storedHashMap = storeData(database)
        MigrationHelperLessThan11.createTableIfNotExists(database)
        // GameInfo is dropped without any of its rows being read.
        database.execSQL(SqlQueryHelper.dropTable("AppList"))
        database.execSQL(SqlQueryHelper.dropTable("GameInfo"))
        database.execSQL(SqlQueryHelper.dropTable("History"))
        database.execSQL(SqlQueryHelper.dropTable("HistoryMonth"))
        restoreData(database, storedHashMap)
    }

    /**
     * apply() queues the write and does not wait for it to reach disk.
     */
    private fun putLong(key: String, long: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, long)
        editor.apply()
    }

    /**
     * Each table is read in its own try, so an SQLException on one table leaves that key out of
     * the map but still lets the others be read; restoreData skips absent keys.
     */
    private fun storeData(db: SupportSQLiteDatabase): HashMap<String, List<ContentValues>> {
        val tableValues = HashMap<String, List<ContentValues>>()
        // A fresh list is created before each table so the map entries do not share one list.
        var values = ArrayList<ContentValues>()

        // Store Home Item
        putLong("lastchecktime", TimeUtil.getDayStartTime(System.currentTimeMillis()))

        try {
            db.query("SELECT * FROM AppList").use { cursor ->
                GLog.i("storeHomeItem size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    // The old forceExclusion flag is saved as the new removed column.
                    val forcedExclusion = getCursorInt(cursor, "forceExclusion", 0)
                    val packageName = getCursorString(cursor, "packageName", "")
                    // reserved4 holds the item type as text. A missing column or a value that is no
                    // number yields -1, which the check below rejects.
                    val itemType = getCursorString(cursor, "reserved4", "-1").toIntOrNull() ?: -1
                    // Only rows with a non-empty package and type 0 or 1 are kept: reserved4 "1"
                    // is kept, while "abc" becomes -1 and the row is dropped.
                    if (packageName.isNotEmpty() && (itemType == 0 || itemType == 1)) {
                        ContentValues().apply {
                            put("packageName", packageName)
                            put("orderId", getCursorInt(cursor, "orderId", -1))
                            put("itemType", itemType)
                            put("dexSupport", getCursorInt(cursor, "dexSupport", 0))
                            // The old table has no source for these fields, so they start at -1 or
                            // 0.
                            put("installTime", -1)
                            put("addedTime", -1)
                            put("lastPlayTime", -1)
                            put("dataUsageAllTimes", -1)
                            put("todayPlayTime", -1)
                            put("totalPlayTime", -1)
                            put("averagePlayTime", -1)
                            put("removed", forcedExclusion)
                            put("pinned", 0)
                            put("maxPlayDayCombo", 0)
                            put("playDayCombo", 0)
                            put("numberOfPlayDays", 0)
                            put("foregroundTimeStamp", -1)
                        }.let {
                            values.add(it)
                        }
                    }
                }
                // Stored only after the whole cursor has been read, so a query that fails leaves
                // no GameItem entry at all.
                tableValues["GameItem"] = values
            }
        } catch (e: SQLException) {
            GLog.e(Log.getStackTraceString(e))
        }
        // Store History
        values = ArrayList()
        try {
            db.query("SELECT * FROM History").use { cursor ->
                GLog.i("storeHistory size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    ContentValues().apply {
                        put("packageName", getCursorString(cursor, "packageName", ""))
                        put("date", getCursorLong(cursor, "date", -1))
                        // The old column is read as "playtime" and saved under the new name
                        // playTime.
                        put("playTime", getCursorLong(cursor, "playtime", -1))
                        put("dataUsage", getCursorLong(cursor, "dataUsage", -1))
                    }.let {
                        values.add(it)
                    }
                }
                tableValues["HistoryDayItem"] = values
            }
        } catch (e: SQLException) {
            GLog.e(Log.getStackTraceString(e))
        }

        values = ArrayList()
        try {
            db.query("SELECT * FROM HistoryMonth").use { cursor ->
                GLog.i("storeHistoryMonth size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    ContentValues().apply {
                        put("packageName", getCursorString(cursor, "packageName", ""))
                        // The old month table keeps its period in a column named date, which is
                        // copied into month as a long.
                        put("month", getCursorLong(cursor, "date", -1))
                        put("playTime", getCursorLong(cursor, "playtime", -1))
                        // The old column name is spelled "datausage" here, and the helper returns
                        // -1 if no column has that name.
                        put("dataUsage", getCursorLong(cursor, "datausage", -1))
                    }.let {
                        values.add(it)
                    }
                }
                tableValues["HistoryMonthItem"] = values
            }
        } catch (e: SQLException) {
            GLog.e(Log.getStackTraceString(e))
        }
        return tableValues
    }

    private fun restoreData(database: SupportSQLiteDatabase, storedHashMap: HashMap<String, List<ContentValues>>) {
        GLog.i("restore data table size : ${storedHashMap.size}")
        // Every insert runs in one transaction. With CONFLICT_ROLLBACK, a row that breaks a
        // constraint, such as a duplicate key, rolls back the whole transaction instead of being
        // skipped.
        database.beginTransaction()
        storedHashMap["GameItem"]?.forEach { values ->
            database.insert("GameItem", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }

        storedHashMap["HistoryDayItem"]?.forEach { values ->
            database.insert("HistoryDayItem", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }

        storedHashMap["HistoryMonthItem"]?.forEach { values ->
            database.insert("HistoryMonthItem", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
        // Marking success before endTransaction is what makes the inserts commit.
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * Returns defaultValue when the column is missing, which is logged, or when reading it throws.
     */
    private fun getCursorInt(cursor: Cursor, columnName: String, defaultValue: Int): Int {
        var result = defaultValue
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defaultValue")
        } else {
            try {
                result = cursor.getInt(columnIndex)
            } catch (e: Exception) {
                // Unreadable value: fall back to the default
            }
        }
        return result
    }

    /**
     * Same fallback rules as getCursorInt, but reads a long.
     */
    private fun getCursorLong(cursor: Cursor, columnName: String, defaultValue: Long): Long {
        var result = defaultValue
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defaultValue")
        } else {
            try {
                result = cursor.getLong(columnIndex)
            } catch (e: Exception) {
                // Unreadable value: fall back to the default
            }
        }
        return result
    }

    /**
     * A null value keeps the default, so a null packageName becomes "" and the AppList filter
     * drops that row. Unlike the numeric readers, a failing read is not caught here.
     */
    private fun getCursorString(cursor: Cursor, columnName: String, defaultValue: String): String {
        var result = defaultValue
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defaultValue")
        } else {
            cursor.getString(columnIndex)?.let {
                result = it
            }
        }
        return result
    }
}
