/*
 * Room migration from schema version 4 to 5 that carries old HomeItem, GameInfo, History and
 * history_month rows into the GameItem, HistoryDayItem and HistoryMonthItem tables. migrate first
 * reads every old table into ContentValues lists keyed by target table name, then runs
 * MigrationUtils.createTables, drops the four old tables, and finally inserts the saved rows in
 * one transaction. The read must come before the drops, because the backup map is the only copy of
 * the old data afterwards. Home and game rows are merged per package name and given fresh order
 * ids, while history rows are summed per package and day or per package and month.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration4To5 : Migration(4, 5) {

    companion object {
        /**
         * New order ids end just below this value: with n game items they run from base - n up to
         * base - 1.
         */
        private const val GAME_ITEM_ORDER_ORDER_BASE_VALUE : Long = 1000000000
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.d("$startVersion->$endVersion")

        // A table whose query throws SQLException is logged and adds no rows, so the migration
        // still goes on with whatever could be read.
        val tempTableContents = collectBackupData(database)

        // create new tables
        MigrationUtils.createTables(database)

        // Dropped only after their contents are held in tempTableContents, which restoreTables
        // then writes into the new tables.
        SqlTableUtils.dropTable(database, "HomeItem")
        SqlTableUtils.dropTable(database, "GameInfo")
        SqlTableUtils.dropTable(database, "History")
        SqlTableUtils.dropTable(database, "history_month")

        restoreTables(database, tempTableContents)
    }

    // region Data backup
    private fun collectBackupData(db: SupportSQLiteDatabase): HashMap<String, List<ContentValues>> {
        // Keys are target table names that restoreTables looks up.
        val data = HashMap<String, List<ContentValues>>()
        // Package names already taken from HomeItem; the first HomeItem row per package wins, and
        // later ones are skipped with a warning.
        val packageIdSet = ArrayList<String>()

        val itemContentsList = ArrayList<ContentValues>()
        try {
            db.query("SELECT * FROM HomeItem").use { cursor ->

                AppLogger2.d("storeHomeItem size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val itemType = getIntOrDefault(cursor, "itemType", -1)
                    val packageName = getStringOrDefault(cursor, "packageName", "")
                    if (packageName.isEmpty()) {
                        continue
                    }

                    // Only item types 0 and 1 are carried over; any other type, including the -1
                    // fallback for a missing column, is dropped.
                    if (!(itemType == 0 || itemType == 1)) {
                        continue
                    }

                    // check duplicated packageName
                    if (packageIdSet.contains(packageName)) {
                        AppLogger2.w("exist packageName $packageName")
                        continue
                    }
                    packageIdSet.add(packageName)

                    val contentValues = ContentValues()

                    contentValues.put("packageName", packageName)
                    contentValues.put("orderId", getIntOrDefault(cursor, "orderId", -1))
                    contentValues.put("itemType", itemType)
                    contentValues.put("dexSupport", getIntOrDefault(cursor, "dexSupport", 0))
                    // Time and usage fields start at -1 and are overwritten if a GameInfo row with
                    // the same package name follows.
                    contentValues.put("installTime", -1) // default
                    contentValues.put("addedTime", -1) // default
                    contentValues.put("lastPlayTime", -1) // default
                    contentValues.put("dataUsageAllTimes", -1) // default
                    contentValues.put("todayPlayTime", -1) // default
                    contentValues.put("totalPlayTime", -1) // default
                    contentValues.put("averagePlayTime", -1) // default
                    contentValues.put("removed", 0)
                    contentValues.put("pinned", 0)
                    contentValues.put("maxPlayDayCombo", 0)
                    contentValues.put("playDayCombo", 0)
                    contentValues.put("numberOfPlayDays", 0)
                    contentValues.put(
                        "foregroundTimeStamp",
                        -1
                    )

                    itemContentsList.add(contentValues)
                }

            }
        } catch (e: SQLException) {
            AppLogger2.w(Log.getStackTraceString(e))
        }

        try {
            db.query("SELECT * FROM GameInfo").use { cursor ->
                AppLogger2.d("storeGameInfo size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringOrDefault(cursor, "packageName", "")

                    if (packageName.isEmpty()) {
                        continue
                    }

                    // A GameInfo package with no HomeItem row becomes a new row marked removed = 2
                    // with orderId 0, so reindexing places it ahead of any HomeItem row with a
                    // positive orderId.
                    if (!packageIdSet.contains(packageName)) {
                        val contentValues = ContentValues()
                        contentValues.put("packageName", packageName)

                        contentValues.put("gameName", getStringOrDefault(cursor, "gameName", ""))
                        contentValues.put("genre", getStringOrDefault(cursor, "genre", ""))
                        // The old installDate column feeds the new installTime field.
                        contentValues.put(
                            "installTime",
                            getLongOrDefault(cursor, "installDate", -1L)
                        )
                        contentValues.put(
                            "lastPlayTime",
                            getLongOrDefault(cursor, "lastPlayTime", -1L)
                        )
                        contentValues.put(
                            "dataUsageAllTimes",
                            getLongOrDefault(cursor, "dataUsageAllTimes", -1L)
                        )

                        contentValues.put("orderId", 0) // default
                        contentValues.put("itemType", 0) // default
                        contentValues.put("dexSupport", 0) // default
                        contentValues.put("addedTime", -1) // default
                        contentValues.put("todayPlayTime", -1) // default
                        contentValues.put("totalPlayTime", -1) // default
                        contentValues.put("averagePlayTime", -1) // default
                        contentValues.put("removed", 2)
                        contentValues.put("pinned", 0)
                        contentValues.put("maxPlayDayCombo", 0)
                        contentValues.put("playDayCombo", 0)
                        contentValues.put("numberOfPlayDays", 0)
                        contentValues.put(
                            "foregroundTimeStamp",
                            -1
                        )

                        itemContentsList.add(contentValues)
                        continue
                    }

                    // The packageIdSet check guarantees a matching row exists; only the first
                    // match is updated, then the loop stops.
                    for (contentValue in itemContentsList) {
                        if (contentValue.get("packageName") == packageName) {
                            contentValue.put("gameName", getStringOrDefault(cursor, "gameName", ""))
                            contentValue.put("genre", getStringOrDefault(cursor, "genre", ""))
                            contentValue.put(
                                "installTime",
                                getLongOrDefault(cursor, "installDate", -1L)
                            )
                            contentValue.put(
                                "lastPlayTime",
                                getLongOrDefault(cursor, "lastPlayTime", -1L)
                            )
                            contentValue.put(
                                "dataUsageAllTimes",
                                getLongOrDefault(cursor, "dataUsageAllTimes", -1L)
                            )
                            break
                        }
                    }
                }
            }
        } catch (e: SQLException) {
            AppLogger2.w(Log.getStackTraceString(e))
        }

        // Reindexing runs only after both sources are merged, so GameInfo-only rows get new order
        // ids too.
        data["GameItem"] = reindexOrderIds(itemContentsList)



        val dayHistoryContentsList = ArrayList<ContentValues>()
        val dayHistoryMap = HashMap<String, HistoryDayItem>()
        try {
            db.query("SELECT * FROM History").use { cursor ->
                AppLogger2.d("storeHistory size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringOrDefault(cursor, "packageName", "")
                    val date = getLongOrDefault(cursor, "date", -1L)
                    // Rows lacking a package name or a date cannot be keyed and are skipped.
                    if (packageName.isEmpty() || date == -1L) {
                        continue
                    }

                    val playTime = getLongOrDefault(cursor, "playtime", -1L)
                    // Rows with the same date and package share a key and are summed, e.g.
                    // playtimes 30 and 45 for one package on one day give a single row with 75.
                    val key = "$date$packageName"


                    if (dayHistoryMap.containsKey(key)) {
                        dayHistoryMap.getValue(key).addPlayTime(playTime)
                        continue
                    }

                    val historyDayItem = HistoryDayItem(packageName)
                    historyDayItem.date = date
                    historyDayItem.playTime = playTime
                    dayHistoryMap[key] = historyDayItem
                }
            }
        } catch (e: SQLException) {
            AppLogger2.w(Log.getStackTraceString(e))
        }

        for (historyDayItem in dayHistoryMap.values) {
            val contentValues = ContentValues()
            contentValues.put("packageName", historyDayItem.packageName)
            contentValues.put("date", historyDayItem.date)
            contentValues.put("playTime", historyDayItem.playTime)
            // Every restored history row starts with dataUsage 0.
            contentValues.put("dataUsage", 0L) // default

            dayHistoryContentsList.add(contentValues)
        }
        data["HistoryDayItem"] = dayHistoryContentsList

        val monthHistoryContentsList = ArrayList<ContentValues>()
        val monthHistoryMap = HashMap<String, HistoryMonthItem>()
        try {
            db.query("SELECT * FROM history_month").use { cursor ->
                AppLogger2.d("storeHistoryMonth size : " + cursor.count)
                while (cursor.moveToNext()) {
                    val packageName = getStringOrDefault(cursor, "packageName", "")
                    // The month key is kept as the old string date and is written to the new month
                    // column.
                    val date = getStringOrDefault(cursor, "date", "")
                    if (packageName.isEmpty()) {
                        continue
                    } else if (date.isEmpty()) {
                        continue
                    }

                    val playTime = getLongOrDefault(cursor, "playtime", -1L)
                    val key = date + packageName

                    if (monthHistoryMap.containsKey(key)) {
                        monthHistoryMap.getValue(key).addPlayTime(playTime)
                        continue
                    }

                    val historyMonthItem =
                        HistoryMonthItem(packageName, date)
                    historyMonthItem.playTime = playTime
                    monthHistoryMap[key] = historyMonthItem
                }
            }
        } catch (e: SQLException) {
            AppLogger2.w(Log.getStackTraceString(e))
        }

        for (historyMonthItem in monthHistoryMap.values) {
            val contentValues = ContentValues()
            contentValues.put("packageName", historyMonthItem.packageName)
            contentValues.put("month", historyMonthItem.month)
            contentValues.put("playTime", historyMonthItem.playTime)
            contentValues.put("dataUsage", 0L) // default

            monthHistoryContentsList.add(contentValues)
        }
        data["HistoryMonthItem"] = monthHistoryContentsList

        return data
    }

    /**
     * Accumulator for one package and month; addPlayTime adds onto the current value, so a first
     * row read as -1 still counts.
     */
    data class HistoryMonthItem(val packageName: String, val month: String, var playTime: Long = -1) {
        fun addPlayTime(value: Long) {
            playTime += value
        }
    }

    /**
     * Per-day counterpart of HistoryMonthItem, keyed by package and numeric date.
     */
    data class HistoryDayItem(val packageName: String, var date: Long = -1, var playTime: Long = -1) {
        fun addPlayTime(value: Long) {
            playTime += value
        }
    }

    /**
     * Returns the default when the column is absent (getColumnIndex gives -1) or getInt throws, so
     * differences in the old schema do not abort the migration.
     */
    private fun getIntOrDefault(cursor: Cursor, columnName: String, default: Int): Int {
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            AppLogger2.w("There is no column name : $columnName return default value $default")
            return default
        }

        return try {
            cursor.getInt(columnIndex)
        } catch (e: Exception) {
            default
        }
    }

    private fun getLongOrDefault(cursor: Cursor, columnName: String, default: Long): Long {
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            AppLogger2.w("There is no column name : $columnName return default value $default")
            return default
        }

        return try {
            cursor.getLong(columnIndex)
        } catch (e: Exception) {
            default
        }
    }

    private fun getStringOrDefault(cursor: Cursor, columnName: String, default: String): String {
        val columnIndex = cursor.getColumnIndex(columnName)
        if (columnIndex == -1) {
            AppLogger2.w("There is no column name : $columnName return default value $default")
            return default
        }

        // There is no try here; a null cell falls back to the default through the elvis operator.
        return cursor.getString(columnIndex) ?: default
    }

    /**
     * Pairs a row with its parsed old orderId so the list can be sorted by it.
     */
    class OrderedContentValues(var orderId: Long, val values: ContentValues)

    class OrderIdComparator : Comparator<OrderedContentValues> {
        override fun compare(o1: OrderedContentValues, o2: OrderedContentValues): Int {
            return compareValues(o1.orderId, o2.orderId)
        }
    }

    /**
     * Sorts rows by old orderId ascending and assigns consecutive new ids, writing them into the
     * same ContentValues objects. sortWith is stable, so rows with equal old ids keep their list
     * order, with HomeItem rows ahead of GameInfo-only rows.
     */
    fun reindexOrderIds(items: List<ContentValues>): List<ContentValues> {
        val orderedContentValuesList = ArrayList<OrderedContentValues>()
        // With 3 items the new ids are 999999997, 999999998 and 999999999.
        var orderId = GAME_ITEM_ORDER_ORDER_BASE_VALUE - items.size

        // orderId was stored as an Int, so it is read back through its string form to get a Long.
        items.map {
            OrderedContentValues(
                it["orderId"].toString().toLong(),
                it
            )
        }.forEach {
            orderedContentValuesList.add(it)
        }

        orderedContentValuesList.sortWith(OrderIdComparator())
        val list = ArrayList<ContentValues>()
        for (contentValue in orderedContentValuesList) {
            val item = contentValue.values
            // Post-increment gives the current id to this row and advances it for the next one.
            item.put("orderId", orderId++)
            list.add(item)
        }

        return list
    }
    // endregion

    private fun restoreTables(
        database: SupportSQLiteDatabase,
        tempTableContents: HashMap<String, List<ContentValues>>
    ) {
        AppLogger2.d("restore data table size : " + tempTableContents.size)
        // All inserts share one transaction; setTransactionSuccessful before endTransaction makes
        // them commit together.
        database.beginTransaction()

        tempTableContents["GameItem"]?.let {
            for (contentValue in it) {
                // With CONFLICT_REPLACE, a row that clashes on a unique or primary key replaces
                // the earlier insert instead of failing.
                database.insert("GameItem", SQLiteDatabase.CONFLICT_REPLACE, contentValue)
            }
        }

        tempTableContents["HistoryDayItem"]?.let {
            for (contentValue in it) {
                database.insert("HistoryDayItem", SQLiteDatabase.CONFLICT_REPLACE, contentValue)
            }
        }

        tempTableContents["HistoryMonthItem"]?.let {
            for (contentValue in it) {
                database.insert("HistoryMonthItem", SQLiteDatabase.CONFLICT_REPLACE, contentValue)
            }
        }

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
