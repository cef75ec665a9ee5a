/*
 * Migrates app storage between schema versions, choosing one of three paths by level. Level 0 sets
 * a reschedule flag, in the Preference table when endVersion is at least 10 and in
 * SharedPreferences otherwise. Level 1 creates the Preference table and moves flag and id values
 * out of two SharedPreferences files into it, then clears those files. Any other level reads the
 * AppList, History and HistoryMonth rows into memory, rebuilds the tables, drops the old ones and
 * inserts the copied rows in one transaction. The companion helpers read cursor columns and fall
 * back to defaults when a column is absent or unreadable.
 */
package app.migration

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import app.di.factory.DependencyFactory
import app.logging.Forest
import app.util5.AppHelper
import db.schema.SqlTableWriter
import java.util.Calendar
import androidx.room.migration.Migration
import sqlite.SqlDatabase

class AppDataMigration : Migration {

    // A Context for levels 0 and 1, a lazily created SharedPreferences for level 2
    @JvmField
    val dependencyFactory: Any?

    @JvmField
    val level: Int

    /**
     * Keeps the given start and end versions and always selects level 0.
     */
    constructor(dependencyFactory: Context?, startVersion: Int, endVersion: Int) : super(
        startVersion,
        endVersion
    ) {
        level = 0
        this.dependencyFactory = dependencyFactory
    }

    /**
     * Fixes the versions from the number: 2 gives 3 to 4, and any other value gives 9 to 10. The
     * number becomes the level, so 2 takes the copy branch of migrate, 1 takes the Preference
     * branch, and 0 takes the flag branch with versions 9 to 10.
     */
    constructor(dependencyFactory: Context?, number: Int) : super(
        if (number == 2) 3 else 9,
        if (number == 2) 4 else 10
    ) {
        level = number
        if (number == 2) {
            // Only this level stores a Lazy, which the copy branch unwraps and casts to
            // SharedPreferences.
            this.dependencyFactory = lazy(DependencyFactory(dependencyFactory, 3))
        } else {
            this.dependencyFactory = dependencyFactory
        }
    }

    override fun migrate(database: SqlDatabase) {
        when (level) {
            0 -> {
                // From version 10 the flag lives in the Preference table that level 1 creates;
                // below it the flag goes to SharedPreferences. The arguments are given in the
                // order key, then long_value.
                if (endVersion >= 10) {
                    val args = arrayOf<Any?>("reschedule_needed", 1)
                    database.execSQLWithArgs(
                        "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                        args
                    )
                } else {
                    (dependencyFactory as Context)
                        .getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("reschedule_needed", true)
                        .apply()
                }
            }

            1 -> {
                // IF NOT EXISTS lets this run when the table already exists without failing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                val context = dependencyFactory as Context
                val prefs =
                    context.getSharedPreferences("androidx.work.util.preferences", 0)
                // The copy runs only if at least one key is present. A missing key is written with
                // its default, so a file holding only reschedule_needed = true yields the rows
                // (last_cancel_all_time_ms, 0) and (reschedule_needed, 1).
                if (prefs.contains("reschedule_needed") ||
                    prefs.contains("last_cancel_all_time_ms")
                ) {
                    val lastCancelAllTimeMs = prefs.getLong("last_cancel_all_time_ms", 0)
                    // The boolean is stored as 1 or 0 because the table keeps only a long_value.
                    val rescheduleNeeded = if (prefs.getBoolean("reschedule_needed", false)) 1 else 0
                    database.beginTransaction()
                    try {
                        val args =
                            arrayOf<Any?>("last_cancel_all_time_ms", lastCancelAllTimeMs)
                        database.execSQLWithArgs(
                            "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                            args
                        )
                        val args2 =
                            arrayOf<Any?>("reschedule_needed", rescheduleNeeded.toLong())
                        database.execSQLWithArgs(
                            "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                            args2
                        )
                        // The file is cleared before the transaction is marked successful, so an
                        // exception from either insert leaves the preferences untouched.
                        prefs.edit().clear().apply()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                val prefs2 =
                    context.getSharedPreferences("androidx.work.util.id", 0)
                // Same pattern for the id file: each missing id is written as 0.
                if (prefs2.contains("next_job_scheduler_id") ||
                    prefs2.contains("next_alarm_manager_id")
                ) {
                    val nextJobSchedulerId = prefs2.getInt("next_job_scheduler_id", 0)
                    val nextAlarmManagerId = prefs2.getInt("next_alarm_manager_id", 0)
                    database.beginTransaction()
                    try {
                        val args3 =
                            arrayOf<Any?>("next_job_scheduler_id", nextJobSchedulerId)
                        database.execSQLWithArgs(
                            "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                            args3
                        )
                        val args4 =
                            arrayOf<Any?>("next_alarm_manager_id", nextAlarmManagerId)
                        database.execSQLWithArgs(
                            "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                            args4
                        )
                        prefs2.edit().clear().apply()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }

            else -> {
                // Copies the rows of the old tables into the new item tables
                Forest.info("$startVersion->$endVersion")
                val dataTableMap = HashMap<String, List<ContentValues>>()
                val gameItemValueArrayList: MutableList<ContentValues> = ArrayList<ContentValues>()
                // The start of today is written under lastchecktime before any table is read, so
                // it is set even when every query below fails.
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                // Start of the current day
                calendar[11] = 0
                calendar[12] = 0
                calendar[13] = 0
                calendar[14] = 0
                val todayStartTime = calendar.timeInMillis
                val preferences = (dependencyFactory as Lazy<*>).value as SharedPreferences
                val editor = preferences.edit()
                editor.putLong("lastchecktime", todayStartTime)
                editor.apply()

                // Each old table is read inside its own try, so an SQLException on one table is
                // logged and the other tables are still read. A table whose query throws never
                // gets an entry in dataTableMap, and its insert loop later finds null and is
                // skipped.
                try {
                    database.query("SELECT * FROM AppList").use { cursor ->
                        Forest.info("storeHomeItem size : " + cursor.count)
                        while (cursor.moveToNext()) {
                            // forceExclusion carries over to the removed column, with 0 when it is
                            // absent or unreadable.
                            val removed: Int = getIntColumn(cursor, "forceExclusion", 0)
                            val packageName: String =
                                getStringColumn(cursor, "packageName", "")
                            val itemType: String = getStringColumn(cursor, "reserved4", "-1")
                            // A non-numeric or missing reserved4 becomes -1 and is filtered out.
                            // For example, "1" keeps the row as itemType 1, while "abc" or an
                            // absent column drops it.
                            val appType: Int = itemType.toIntOrNull() ?: -1
                            // Only rows with a non-empty packageName and an app type of 0 or 1 are
                            // copied.
                            if (packageName.length != 0 &&
                                (appType == 0 || appType == 1)
                            ) {
                                val orderId: Int = getIntColumn(cursor, "orderId", -1)
                                val dexSupport: Int = getIntColumn(cursor, "dexSupport", 0)
                                val value = ContentValues()
                                value.put("packageName", packageName)
                                value.put("orderId", orderId)
                                value.put("itemType", Integer.valueOf(appType))
                                value.put("dexSupport", Integer.valueOf(dexSupport))
                                // Usage statistics have no source column, so they start at -1 and
                                // the counters start at 0.
                                value.put("installTime", -1)
                                value.put("addedTime", -1)
                                value.put("lastPlayTime", -1)
                                value.put("dataUsageAllTimes", -1)
                                value.put("todayPlayTime", -1)
                                value.put("totalPlayTime", -1)
                                value.put("averagePlayTime", -1)
                                value.put("removed", removed)
                                value.put("pinned", 0)
                                value.put("maxPlayDayCombo", 0)
                                value.put("playDayCombo", 0)
                                value.put("numberOfPlayDays", 0)
                                value.put("foregroundTimeStamp", -1)
                                gameItemValueArrayList.add(value)
                            }
                        }
                        dataTableMap.put("GameItem", gameItemValueArrayList)
                    }
                } catch (e: SQLException) {
                    Forest.error(Log.getStackTraceString(e))
                }

                val historyTableMap = ArrayList<ContentValues>()
                try {
                    database.query("SELECT * FROM History").use { cursor ->
                        Forest.info("storeHistory size : " + cursor.count)
                        while (cursor.moveToNext()) {
                            val packageName: String =
                                getStringColumn(cursor, "packageName", "")
                            // getLongColumn returns -1 when the column is missing or cannot be
                            // read as a long.
                            val date: Long = getLongColumn(cursor, "date")
                            val playtime: Long = getLongColumn(cursor, "playtime")
                            val datausage: Long = getLongColumn(cursor, "dataUsage")
                            val value2 = ContentValues()
                            value2.put("packageName", packageName)
                            value2.put("date", date)
                            value2.put("playTime", playtime)
                            value2.put("dataUsage", datausage)
                            historyTableMap.add(value2)
                        }
                        dataTableMap.put("HistoryDayItem", historyTableMap)
                    }
                } catch (e: SQLException) {
                    Forest.error(Log.getStackTraceString(e))
                }

                val historyMonthTableMap = ArrayList<ContentValues>()
                try {
                    database.query("SELECT * FROM HistoryMonth").use { cursor ->
                        Forest.info("storeHistoryMonth size : " + cursor.count)
                        while (cursor.moveToNext()) {
                            val packageName: String =
                                getStringColumn(cursor, "packageName", "")
                            val date: Long = getLongColumn(cursor, "date")
                            val playtime: Long = getLongColumn(cursor, "playtime")
                            // This table is read with the lowercase name datausage, unlike
                            // dataUsage in History.
                            val datausage: Long = getLongColumn(cursor, "datausage")
                            val value3 = ContentValues()
                            value3.put("packageName", packageName)
                            // The old date column is stored under month in the new table.
                            value3.put("month", date)
                            value3.put("playTime", playtime)
                            value3.put("dataUsage", datausage)
                            historyMonthTableMap.add(value3)
                        }
                        dataTableMap.put("HistoryMonthItem", historyMonthTableMap)
                    }
                } catch (e: SQLException) {
                    Forest.error(Log.getStackTraceString(e))
                }
                // All reading must finish before this point, because the old tables are dropped
                // right after the new ones are created.
                AppHelper.createDatabaseTables(database)
                SqlTableWriter.dropTable(database, "AppList")
                SqlTableWriter.dropTable(database, "GameInfo")
                SqlTableWriter.dropTable(database, "History")
                SqlTableWriter.dropTable(database, "HistoryMonth")
                Forest.info("restore data table size : " + dataTableMap.size)
                // All copied rows go in through a single transaction, in the order GameItem,
                // HistoryDayItem, then HistoryMonthItem.
                database.beginTransaction()
                var values: List<ContentValues>? = dataTableMap["GameItem"]
                if (values != null) {
                    for (value in values) {
                        database.insert("GameItem", value)
                    }
                }
                values = dataTableMap["HistoryDayItem"]
                if (values != null) {
                    for (value in values) {
                        database.insert("HistoryDayItem", value)
                    }
                }
                values = dataTableMap["HistoryMonthItem"]
                if (values != null) {
                    for (value in values) {
                        database.insert("HistoryMonthItem", value)
                    }
                }
                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntColumn(cursor: Cursor, column: String?, defaultValue: Int): Int {
            // The column name is forced non-null, so a null name throws instead of returning the
            // default.
            val columnIndex = cursor.getColumnIndex(column!!)
            // A missing column is logged and answered with the caller's default. A read that
            // throws also gives the default, but without a log entry.
            if (columnIndex == -1) {
                Forest.error("There is no column name : $column return default value $defaultValue")
                return defaultValue
            }
            return try {
                cursor.getInt(columnIndex)
            } catch (e: Exception) {
                defaultValue
            }
        }

        @JvmStatic
        fun getLongColumn(cursor: Cursor, column: String): Long {
            val columnIndex = cursor.getColumnIndex(column)
            if (columnIndex == -1) {
                Forest.error("There is no column name : $column return default value -1")
                return -1
            }
            return try {
                cursor.getLong(columnIndex)
            } catch (e: Exception) {
                (-1).toLong()
            }
        }

        @JvmStatic
        fun getStringColumn(cursor: Cursor, column: String?, defaultValue: String): String {
            val columnIndex = cursor.getColumnIndex(column!!)
            if (columnIndex == -1) {
                Forest.error("There is no column name : $column return default value $defaultValue")
                return defaultValue
            }
            val value = cursor.getString(columnIndex)
            // A SQL NULL value, as well as a missing column, yields the default, so callers always
            // get a non-null String.
            return value ?: defaultValue
        }
    }
}
