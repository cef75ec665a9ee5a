/*
 * Migrates the Room database from version 4 to 5 by reading the HomeItem, GameInfo, History and
 * history_month tables into memory, then writing the collected rows into GameItem, HistoryDayItem
 * and HistoryMonthItem. migrate sets the order. storeData must finish reading before the
 * statements built for the old tables run, and createTableIfNotExists runs before restoreData
 * inserts. storeData merges HomeItem and GameInfo rows by package name and renumbers their
 * orderId. It also groups history rows per package and per day or month. The private Cursor
 * helpers return a default when a column is missing or unreadable, so they do not fail.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        // Collects every row first, in a map keyed by target table name, because the next steps
        // act on the tables the rows come from.
        val dataList = storeData(database)
        MigrationHelperLessThan11.createTableIfNotExists(database)
        // These statements, built by SqlQueryHelper.dropTable for the four source tables, run only
        // after storeData has copied their rows into dataList.
        database.execSQL(SqlQueryHelper.dropTable("HomeItem"))
        database.execSQL(SqlQueryHelper.dropTable("GameInfo"))
        database.execSQL(SqlQueryHelper.dropTable("History"))
        database.execSQL(SqlQueryHelper.dropTable("history_month"))
        restoreData(database, dataList)
    }

    /**
     * Builds the rows to insert, keyed by target table name. The returned map holds all three
     * keys, though a list is empty when its source table could not be read or had no usable rows.
     */
    private fun storeData(db: SupportSQLiteDatabase): HashMap<String, List<ContentValues>> {

        val dataList: HashMap<String, List<ContentValues>> = HashMap()

        // Package names already taken, so each package yields one GameItem; the GameInfo pass
        // below depends on it being filled here.
        val packageNameList: MutableList<String> = mutableListOf()
        val gameItemContentValueList = mutableListOf<ContentValues>()

        // Home item to Game item
        try {
            db.query("SELECT * FROM HomeItem").use { cursor ->
                GLog.i("storeHomeItem size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val itemType = cursor.getCursorInt("itemType", -1)
                    val packageName = cursor.getCursorString("packageName", "")
                    // Only rows with a package name and itemType 0 or 1 are carried over. A
                    // missing itemType column gives -1, so the row is dropped.
                    if (
                        packageName.isEmpty() ||
                        (itemType != 0 && itemType != 1)
                    ) {
                        continue
                    }
                    // Duplicate package names are logged and skipped, so the first HomeItem row
                    // for a package wins.
                    if (packageNameList.contains(packageName)) {
                        GLog.e("exist packageName $packageName")
                        continue
                    }
                    packageNameList.add(packageName)
                    val values = ContentValues()
                    values.put("packageName", packageName)
                    values.put("orderId", cursor.getCursorInt("orderId", -1))
                    values.put("itemType", itemType)
                    values.put("dexSupport", cursor.getCursorInt("dexSupport", 0))
                    // Fields HomeItem does not supply start at -1 or 0. The GameInfo pass may
                    // later overwrite installTime, lastPlayTime and dataUsageAllTimes on this same
                    // object.
                    values.put("installTime", -1)
                    values.put("addedTime", -1)
                    values.put("lastPlayTime", -1)
                    values.put("dataUsageAllTimes", -1)
                    values.put("todayPlayTime", -1)
                    values.put("totalPlayTime", -1)
                    values.put("averagePlayTime", -1)
                    values.put("removed", 0)
                    values.put("pinned", 0)

                    values.put("maxPlayDayCombo", 0)
                    values.put("playDayCombo", 0)
                    values.put("numberOfPlayDays", 0)
                    values.put("foregroundTimeStamp", -1)
                    gameItemContentValueList.add(values)
                }
            }
        } catch (sqLiteException: SQLException) {
            // A failed query, such as one on a missing table, is only logged. Rows gathered before
            // the failure stay in the list, and the later sections still run.
            GLog.e(Log.getStackTraceString(sqLiteException))
        }

        // Game info to Game item
        try {
            db.query("SELECT * FROM GameInfo").use { cursor ->
                GLog.i("storeGameInfo size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val packageName = cursor.getCursorString("packageName", "")
                    if (packageName.isEmpty()) {
                        continue
                    }
                    // For a package already taken from HomeItem, GameInfo's name, genre and usage
                    // fields are merged into the existing ContentValues in place. The source
                    // column installDate is stored as installTime.
                    if (packageNameList.contains(packageName)) {
                        // Update data
                        for (value in gameItemContentValueList) {
                            // get returns the stored String, which is compared by equals. The
                            // break stops at the one match, since packageNameList keeps packages
                            // unique.
                            if (value.get("packageName") == packageName) {
                                value.put("gameName", cursor.getCursorString("gameName", ""))
                                value.put("genre", cursor.getCursorString("genre", ""))
                                value.put(
                                    "installTime",
                                    cursor.getCursorLong("installDate", -1L)
                                )
                                value.put(
                                    "lastPlayTime",
                                    cursor.getCursorLong("lastPlayTime", -1L)
                                )
                                value.put(
                                    "dataUsageAllTimes",
                                    cursor.getCursorLong(
                                        "dataUsageAllTimes",
                                        -1L
                                    )
                                )
                                break
                            }
                        }
                    } else {
                        // New data
                        val values = ContentValues()
                        // A package found only in GameInfo becomes a GameItem with orderId 0,
                        // itemType 0 and removed 2, whereas HomeItem rows get removed 0.
                        values.put("packageName", packageName)
                        values.put("gameName", cursor.getCursorString("gameName", ""))
                        values.put("genre", cursor.getCursorString("genre", ""))
                        values.put(
                            "installTime",
                            cursor.getCursorLong("installDate", -1L)
                        )
                        values.put(
                            "lastPlayTime",
                            cursor.getCursorLong("lastPlayTime", -1L)
                        )
                        values.put(
                            "dataUsageAllTimes",
                            cursor.getCursorLong(
                                "dataUsageAllTimes",
                                -1L
                            )
                        )
                        values.put("orderId", 0)
                        values.put("itemType", 0)
                        values.put("dexSupport", 0)
                        values.put("addedTime", -1)
                        values.put("todayPlayTime", -1)
                        values.put("totalPlayTime", -1)
                        values.put("averagePlayTime", -1)
                        values.put("removed", 2)
                        values.put("pinned", 0)
                        values.put("maxPlayDayCombo", 0)
                        values.put("playDayCombo", 0)
                        values.put("numberOfPlayDays", 0)
                        values.put("foregroundTimeStamp", -1)
                        gameItemContentValueList.add(values)
                    }
                }
            }
        } catch (sqLiteException: SQLException) {
            GLog.e(Log.getStackTraceString(sqLiteException))
        }

        // Re-ordering orderId
        val gameItemContentValueListReOrdered = reOrderingGameItemContentValuesList(
            gameItemContentValueLIst = gameItemContentValueList,
        )
        // The renumbering changes these same ContentValues objects, so the list holds the merged
        // rows ordered by their former orderId.
        dataList["GameItem"] = gameItemContentValueListReOrdered

        // Change history data to history (day unit)
        val historyDayList: MutableList<ContentValues> = mutableListOf()
        // Keyed by the decimal date followed by the package name, so History rows for the same
        // package and date collapse into one HistoryDayItem.
        val historyDayItemContentValuesMap: HashMap<String, HistoryDayItem> = hashMapOf()

        try {
            db.query("SELECT * FROM History").use { cursor ->
                GLog.i("storeHistory size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val packageName = cursor.getCursorString("packageName", "")
                    val date = cursor.getCursorLong("date", -1L)
                    // Rows without a package or date are dropped. playtime is not checked, and it
                    // becomes -1 when its column is missing or unreadable.
                    if (packageName.isEmpty() || date == -1L) {
                        continue
                    }
                    val playTime = cursor.getCursorLong("playtime", -1L)
                    val key = date.toString() + packageName

                    if (historyDayItemContentValuesMap.containsKey(key)) {
                        val value = historyDayItemContentValuesMap.getValue(key)
                        // A repeated key passes its playtime to addPlayTime on the item already
                        // stored, instead of creating a second item.
                        value.addPlayTime(playTime)
                    } else {
                        val value = HistoryDayItem(packageName)
                        value.date = date
                        value.playTime = playTime
                        historyDayItemContentValuesMap[key] = value
                    }
                }
            }
        } catch (sqLiteException: SQLException) {
            GLog.e(Log.getStackTraceString(sqLiteException))
        }

        // HashMap iteration order is unspecified, so the order of these rows does not follow the
        // source table. dataUsage is set to 0 because nothing is read for it here.
        for (value in historyDayItemContentValuesMap.values) {
            val values = ContentValues()
            values.put("packageName", value.packageName)
            values.put("date", value.date)
            values.put("playTime", value.playTime)
            values.put("dataUsage", 0L)
            historyDayList.add(values)
        }
        dataList["HistoryDayItem"] = historyDayList

        // Change history month data to history
        val historyMonthList: MutableList<ContentValues> = mutableListOf()
        val historyMonthItemHashMap: HashMap<String, HistoryMonthItem> = hashMapOf()
        try {
            db.query("SELECT * FROM history_month").use { cursor ->
                GLog.i("storeHistoryMonth size : ${cursor.count}")
                while (cursor.moveToNext()) {
                    val packageName = cursor.getCursorString("packageName", "")
                    // Here date is read as text and written out as month, unlike the History pass,
                    // where date is a Long.
                    val month = cursor.getCursorString("date", "")
                    if (packageName.isEmpty() || month.isEmpty()) {
                        continue
                    }
                    val playTime = cursor.getCursorLong("playtime", -1L)
                    // The month text followed by the package name, so the rows of one package in
                    // one month merge into one HistoryMonthItem.
                    val key = month + packageName
                    if (historyMonthItemHashMap.containsKey(key)) {
                        val value = historyMonthItemHashMap.getValue(key)
                        value.addPlayTime(playTime)
                    } else {
                        val value = HistoryMonthItem(packageName, month)
                        value.playTime = playTime
                        historyMonthItemHashMap[key] = value
                    }
                }
            }
        } catch (sqLiteException: SQLException) {
            GLog.e(Log.getStackTraceString(sqLiteException))
        }

        for (value in historyMonthItemHashMap.values) {
            val values = ContentValues()
            values.put("packageName", value.packageName)
            values.put("month", value.month)
            values.put("playTime", value.playTime)
            values.put("dataUsage", 0L)
            historyMonthList.add(values)
        }

        dataList["HistoryMonthItem"] = historyMonthList
        return dataList
    }

    /**
     * Inserts the stored rows in one transaction: GameItem first, then the day history, then the
     * month history. CONFLICT_ROLLBACK applies SQLite's ROLLBACK resolution, so a constraint
     * conflict undoes the transaction rather than skipping that row.
     */
    private fun restoreData(
        db: SupportSQLiteDatabase,
        storedHashMap: HashMap<String, List<ContentValues>>
    ) {
        val tableSize = storedHashMap.size
        GLog.i("restore data table size : $tableSize")

        db.beginTransaction()
        storedHashMap["GameItem"]?.forEach { value ->
            db.insert("GameItem", SQLiteDatabase.CONFLICT_ROLLBACK, value)
        }
        storedHashMap["HistoryDayItem"]?.forEach { values ->
            db.insert("HistoryDayItem", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
        storedHashMap["HistoryMonthItem"]?.forEach { values ->
            db.insert("HistoryMonthItem", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
        // Marked successful only after all three loops finish, so endTransaction commits
        // everything together.
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Sorts the rows by their current orderId and assigns consecutive ids, starting at
     * 1,000,000,000 minus the row count. For three rows with orderId 5, -1 and 0, the sort gives
     * -1, 0, 5, and these become 999,999,997, 999,999,998 and 999,999,999. sortedBy is stable, so
     * rows with equal ids keep their list order. HomeItem rows therefore precede GameInfo-only
     * rows that share their id.
     */
    private fun reOrderingGameItemContentValuesList(
        gameItemContentValueLIst: List<ContentValues>,
    ): MutableList<ContentValues> {
        var startingOrderId: Long = 1000000000L - gameItemContentValueLIst.size
        val valueWithOrderIdList = mutableListOf<ContentValueWithOrderId>()
        // orderId was put as an Int, and reading it through toString turns it into a Long for the
        // comparison.
        gameItemContentValueLIst.forEach { value ->
            val orderId = value.get("orderId").toString().toLong()
            valueWithOrderIdList.add(ContentValueWithOrderId(orderId, value))
        }
        val sortedList = valueWithOrderIdList.sortedBy { item -> item.orderId }

        val returnList = mutableListOf<ContentValues>()
        sortedList.forEach { item ->
            val value = item.contentValues
            // Writes into the original ContentValues objects, so the entries of the input list
            // change as well.
            value.put("orderId", startingOrderId++)
            returnList.add(value)
        }
        return returnList
    }

    /**
     * Pairs a row with its parsed orderId, so the sort compares numbers without reading the
     * ContentValues again.
     */
    class ContentValueWithOrderId(var orderId: Long, val contentValues: ContentValues)

    /**
     * Returns defValue when the column does not exist, which is logged, or when getInt throws.
     * getCursorLong below follows the same pattern with getLong.
     */
    @Suppress("SameParameterValue")
    private fun Cursor.getCursorInt(columnName: String, defValue: Int): Int {
        var returnValue = defValue
        val columnIndex = this.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defValue")
        } else {
            try {
                returnValue = this.getInt(columnIndex)
            } catch (exception: Exception) {
                // Nothing
            }
        }
        return returnValue
    }

    @Suppress("SameParameterValue")
    private fun Cursor.getCursorLong(columnName: String, defValue: Long): Long {
        var returnValue = defValue
        val columnIndex = this.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defValue")
        } else {
            try {
                returnValue = this.getLong(columnIndex)
            } catch (exception: Exception) {
                // Nothing
            }
        }
        return returnValue
    }

    /**
     * Returns defValue when the column is missing or getString yields null. The callers rely on
     * the empty default to skip rows without a package name.
     */
    private fun Cursor.getCursorString(columnName: String, defValue: String): String {
        var returnValue = defValue
        val columnIndex = this.getColumnIndex(columnName)
        if (columnIndex == -1) {
            GLog.e("There is no column name : $columnName return default value $defValue")
        } else {
            this.getString(columnIndex)?.let {
                returnValue = it
            }
        }
        return returnValue
    }
}
