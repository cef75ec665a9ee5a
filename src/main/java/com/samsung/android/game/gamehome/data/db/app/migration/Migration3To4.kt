/*
 * Moves the database from version 3 to 4. It copies rows out of the legacy AppList, History and
 * HistoryMonth tables, creates the new tables through MigrationUtils, drops four legacy tables,
 * then writes the saved rows into GameItem, HistoryDayItem and HistoryMonthItem. The rows are held
 * in memory as a map from new table name to ContentValues lists, so reading must finish before the
 * drops. Cursor helpers fall back to defaults for missing columns. A lazily opened default
 * SharedPreferences receives a lastchecktime value during the read.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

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
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DateUtil

class Migration3To4(context: Context) : Migration(3, 4) {
    /**
     * lazy defers opening the default preferences until putLongPreference first needs them; the
     * sharedPreferences delegate below reads through this object.
     */
    private val sharedPreferencesLazy = lazy { getDefaultPreferences(context) }

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.info("$startVersion->$endVersion")
        // Must run before the drops, since once AppList, History and HistoryMonth are gone their
        // rows cannot be read.
        val data = readLegacyTables(database)
        MigrationUtils.createTables(database)
        with(SqlTableUtils) {
            dropTable(database, "AppList")
            // GameInfo is dropped without being read, so none of its rows reach version 4.
            dropTable(database, "GameInfo")
            dropTable(database, "History")
            dropTable(database, "HistoryMonth")
        }
        restoreTables(database, data)
    }

    /**
     * Each legacy table is read in its own try block, so an SQLException on one is logged and
     * leaves only that table's entry missing from the returned map, which restoreTables then
     * skips.
     */
    private fun readLegacyTables(db: SupportSQLiteDatabase): HashMap<String, List<ContentValues>> {
        val outTableList = HashMap<String, List<ContentValues>>()
        val appListItemList = mutableListOf<ContentValues>()
        // Written before any table is read, so it is stored even if every read fails; the value is
        // DateUtil.getStartOfDay applied to the current time.
        putLongPreference(
            "lastchecktime",
            DateUtil.getStartOfDay(System.currentTimeMillis())
        )
        try {
            db.query("SELECT * FROM AppList").use { cursor ->
                AppLogger2.info("storeHomeItem size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val forceExclusion = cursor.getIntOrDefault("forceExclusion", 0)
                    val packageName =
                        cursor.getStringOrDefault("packageName", "")
                    // The legacy reserved4 column holds the item type
                    val itemType =
                        cursor.getStringOrDefault("reserved4", "-1").toIntOrNull() ?: -1

                    // Only rows with a non-empty package and item type 0 or 1 are kept; reserved4
                    // "1" is kept, while "7" gives 7 and "x" or an empty string give -1, and those
                    // rows are dropped.
                    if (!packageName.isNullOrEmpty() &&
                        (itemType == 0 || itemType == 1)
                    ) {
                        val contentValues = ContentValues().apply {
                            put("packageName", packageName)
                            put(
                                "orderId",
                                cursor.getIntOrDefault("orderId", -1)
                            )
                            put("itemType", itemType)
                            put(
                                "dexSupport",
                                cursor.getIntOrDefault("dexSupport", 0)
                            )
                            // The play statistics start at -1 or 0 instead of being copied; only
                            // orderId, itemType, dexSupport and forceExclusion, stored as removed,
                            // come from AppList.
                            put("installTime", -1)
                            put("addedTime", -1)
                            put("lastPlayTime", -1)
                            put("dataUsageAllTimes", -1)
                            put("todayPlayTime", -1)
                            put("totalPlayTime", -1)
                            put("averagePlayTime", -1)
                            put("removed", forceExclusion)
                            put("pinned", 0)
                            put("maxPlayDayCombo", 0)
                            put("playDayCombo", 0)
                            put("numberOfPlayDays", 0)
                            put("foregroundTimeStamp", -1)
                        }
                        appListItemList.add(contentValues)
                    }
                }
                // Set only after the loop ends, so a query that fails leaves no GameItem entry at
                // all.
                outTableList["GameItem"] = appListItemList
            }
        } catch (sqlEx: SQLException) {
            AppLogger2.error(Log.getStackTraceString(sqlEx))
        }

        val historyItemList = mutableListOf<ContentValues>()
        try {
            db.query("SELECT * FROM History").use { cursor ->
                AppLogger2.info("storeHistory size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val contentValues = ContentValues().apply {
                        // History rows are copied without any filter, so an empty packageName or a
                        // -1 date is stored as it is.
                        put(
                            "packageName",
                            cursor.getStringOrDefault("packageName", "")
                        )
                        put("date", cursor.getLongOrDefault("date", -1))
                        put(
                            "playTime",
                            cursor.getLongOrDefault("playtime", -1)
                        )
                        put(
                            "dataUsage",
                            cursor.getLongOrDefault("dataUsage", -1)
                        )
                    }
                    historyItemList.add(contentValues)
                }
                outTableList["HistoryDayItem"] = historyItemList
            }
        } catch (sqlEx: SQLException) {
            AppLogger2.error(Log.getStackTraceString(sqlEx))
        }

        val historyMonthItemList = mutableListOf<ContentValues>()
        try {
            db.query("SELECT * FROM HistoryMonth").use { cursor ->
                AppLogger2.info("storeHistoryMonth size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val contentValues = ContentValues().apply {
                        put(
                            "packageName",
                            cursor.getStringOrDefault("packageName", "")
                        )
                        // The legacy date column becomes month in HistoryMonthItem.
                        put(
                            "month",
                            cursor.getLongOrDefault("date", -1)
                        )
                        put(
                            "playTime",
                            cursor.getLongOrDefault("playtime", -1)
                        )
                        put(
                            "dataUsage",
                            cursor.getLongOrDefault("datausage", -1)
                        )
                    }
                    historyMonthItemList.add(contentValues)
                }
                outTableList["HistoryMonthItem"] = historyMonthItemList
            }
        } catch (sqlEx: SQLException) {
            AppLogger2.error(Log.getStackTraceString(sqlEx))
        }

        return outTableList
    }

    private fun restoreTables(
        db: SupportSQLiteDatabase,
        tables: HashMap<String, List<ContentValues>>
    ) {
        AppLogger2.info("restore data table size : ${tables.size}")
        // All three tables are filled in one transaction; CONFLICT_REPLACE means that when rows
        // share a primary key, only the last one remains.
        db.beginTransaction()

        tables["GameItem"]?.forEach {
            db.insert("GameItem", SQLiteDatabase.CONFLICT_REPLACE, it)
        }
        tables["HistoryDayItem"]?.forEach {
            db.insert("HistoryDayItem", SQLiteDatabase.CONFLICT_REPLACE, it)
        }
        tables["HistoryMonthItem"]?.forEach {
            db.insert("HistoryMonthItem", SQLiteDatabase.CONFLICT_REPLACE, it)
        }

        db.setTransactionSuccessful()
        db.endTransaction()
    }

    companion object {
        fun getDefaultPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Returns defaultValue, after logging, when the column is missing, and also when getInt
     * throws; getLongOrDefault below follows the same rules with getLong.
     */
    private fun Cursor.getIntOrDefault(columnName: String, defaultValue: Int): Int {
        val index = getColumnIndex(columnName)
        if (index == -1) {
            AppLogger2.error("There is no column name : $columnName return default value $defaultValue")
            return defaultValue
        }
        return try {
            getInt(index)
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    private fun Cursor.getLongOrDefault(columnName: String, defaultValue: Long): Long {
        val index = getColumnIndex(columnName)
        if (index == -1) {
            AppLogger2.error("There is no column name : $columnName return default value $defaultValue")
            return defaultValue
        }
        return try {
            getLong(index)
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    private fun Cursor.getStringOrDefault(columnName: String, defaultValue: String): String {
        val index = getColumnIndex(columnName)
        if (index == -1) {
            AppLogger2.error("There is no column name : $columnName return default value $defaultValue")
            return defaultValue
        }
        // A null from getString, such as an SQL NULL, is replaced by defaultValue.
        return getString(index) ?: defaultValue
    }

    private val sharedPreferences: SharedPreferences by sharedPreferencesLazy

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the migration does not wait for the write.
     */
    private fun putLongPreference(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }
}
