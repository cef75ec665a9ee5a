/*
 * Upgrades the database from version 18 to 19 in one pass driven by migrate. GameItem is rebuilt
 * with a fixed column set. Rows of some item types are dropped, and app rows are collected into a
 * shared NonGameInfo list that the bookmark step later writes into the new BookmarkItem table.
 * UsageItem is created before HistoryDayItem rows are converted into it, and AchievementItem rows
 * are reduced to userId-missionKey pairs for the new GamificationMissionItem table. The
 * achievement and history steps read old rows into memory first, then drop the old table, then
 * insert inside a transaction.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.model.gamification.MissionData
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.PreferenceProvider
import com.samsung.android.game.gamehome.utility.extension.getLongByColumnName
import com.samsung.android.game.gamehome.utility.extension.getStringByColumnName
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Version 18 to 19
 * <main changes>
 *  Update the structure of 'GameItem'
 *  Move every app item of 'GameItem' into 'BookmarkItem'
 *  Create a table 'UsageItem'
 *  Migrate 'AchievementItem' to 'GamificationMissionItem'
 *  Migrate 'HistoryDayItem' to 'UsageItem'
 */
class Migration18To19 : Migration(18, 19), KoinComponent {
    /**
     * Built lazily from the Koin-provided Context, so Koin is only consulted when
     * bookmarkItemTableWork has at least one item to count.
     */
    private val preferenceProvider: PreferenceProvider by lazy {
        val context: Context = get()
        PreferenceProvider(context)
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        // Filled by gameItemTableWork and read by bookmarkItemTableWork, so those two calls must
        // stay in this order; likewise usageItemTableWork must come before
        // migrateHistoryItemToUsageItem, which inserts into UsageItem.
        val nonGameInfoList: MutableList<NonGameInfo> = mutableListOf()
        gameItemTableWork(database, nonGameInfoList)
        usageItemTableWork(database)
        bookmarkItemTableWork(database, nonGameInfoList)
        migrateAchievementItemToGamificationMissionItem(database)
        migrateHistoryItemToUsageItem(database)
    }

    /**
     * Update table structure and collect the app items of GameItem, which are removed from it
     * @param database The database instance
     * @param outNonGameInfoList  A list to save app item info [Migration18To19.NonGameInfo]
     */
    private fun gameItemTableWork(database: SupportSQLiteDatabase, outNonGameInfoList: MutableList<NonGameInfo>) {
        // Target GameItem schema; copied rows that omit a declared column take the default given
        // here.
        val table = SqlTableInfo("GameItem")
            .addTextColumn("packageName", primaryKey = true)
            .addIntegerColumn("itemType", defaultValue = -1)
            .addIntegerColumn("orderId", defaultValue = 1000000000L)
            .addTextColumn("gameName", false)
            .addTextColumn("installationSource", false)
            .addTextColumn("genre", false)
            .addTextColumn("gameId", false)
            .addIntegerColumn("installTime", defaultValue = -1)
            .addIntegerColumn("addedTime", defaultValue = -1)
            .addIntegerColumn("lastPlayTime", defaultValue = 0)
            .addIntegerColumn("todayPlayTime", defaultValue = -1)
            .addIntegerColumn("totalPlayTime", defaultValue = -1)
            .addIntegerColumn("lastUsageEventType", defaultValue = GamePlayEventType.NONE.value)
            .addIntegerColumn("pinned", defaultValue = 0)
            .addIntegerColumn("removed", defaultValue = 0)
            .addIntegerColumn("foregroundTimeStamp", defaultValue = -1L)
            .addTextColumn("gameIconUrl", false)
            .addIntegerColumn("hiddenStatus", defaultValue = 0)
            .addTextColumn("link", false)
            .addIntegerColumn("playCount", defaultValue = 0)
        SqlQueryHelper.createTable(database, table)
        // Used below as the list of column names allowed to carry over from old rows.
        val newTableRowInfoMap = table.columnMap

        // Update table structure
        SqlMigrationHelper.updateTableStructure(database, "GameItem", table) { oldRowInfoMap ->
            val itemType = oldRowInfoMap["itemType"]

            // Drop the row if itemType is 7 or 8
            if (itemType == 7.toString() || itemType == 8.toString()) {
                return@updateTableStructure null
            }

            // App items are moved to BookmarkItem instead of staying in GameItem
            if (itemType == 1.toString() || itemType == 6.toString()) {
                // The !! throws if an app row has no packageName, while a missing gameName falls
                // back to an empty string.
                val packageName = oldRowInfoMap["packageName"]!!
                val itemName = oldRowInfoMap["gameName"] ?: ""
                // Each collected entry later becomes one BookmarkItem row, and returning null
                // keeps it out of the rebuilt GameItem.
                outNonGameInfoList.add(NonGameInfo(packageName, itemName))
                return@updateTableStructure null
            }

            val newRowContentValues = ContentValues()
            // Any old column not declared in the schema above is discarded, while shared columns
            // such as packageName keep their values.
            for ((oldColumnName, value) in oldRowInfoMap) {
                if (newTableRowInfoMap.containsKey(oldColumnName)) {
                    newRowContentValues.put(oldColumnName, value)
                }
            }
            return@updateTableStructure newRowContentValues
        }
    }

    private fun usageItemTableWork(database: SupportSQLiteDatabase) {
        // The composite key (packageName, beginTime) allows one row per package per start time; a
        // later insert with the same pair replaces the earlier one under CONFLICT_REPLACE.
        val table = SqlTableInfo("UsageItem")
            .addTextColumn("packageName")
            .addIntegerColumn("beginTime")
            .addIntegerColumn("endTime")
            .setPrimaryColumns(listOf("packageName", "beginTime"))
        SqlQueryHelper.createTable(database, table)
    }

    private fun bookmarkItemTableWork(
        database: SupportSQLiteDatabase,
        nonGameInfoList: List<NonGameInfo>
    ) {
        val stampAutoIncrementColumnName = "id"
        val table = SqlTableInfo("BookmarkItem")
            .addAutoIncColumn(stampAutoIncrementColumnName)
            .addIntegerColumn("itemType")
            .addTextColumn("itemName")
            .addTextColumn("itemUrl")
            .addTextColumn("bitmapString", false)
            .addIntegerColumn("orderId")
        SqlQueryHelper.createTable(database, table)

        // All bookmark inserts commit together; a SQLException rolls back the whole batch and is
        // only logged, so the migration continues.
        database.beginTransaction()
        try {
            // Order ids count down from 100000000, so three apps get 100000000, 99999999 and
            // 99999998 in list order.
            var orderId = 100000000L

            for (nonGameInfo in nonGameInfoList) {
                val newRowContentValues = ContentValues()
                newRowContentValues.put("itemType", BookmarkType.APP.value)
                newRowContentValues.put("itemName", nonGameInfo.itemName)
                // The app's package name is stored as the bookmark URL.
                newRowContentValues.put("itemUrl", nonGameInfo.packageName)
                newRowContentValues.put("orderId", orderId)

                database.insert(
                    "BookmarkItem",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    newRowContentValues
                )
                --orderId
            }
            database.setTransactionSuccessful()
        } catch (sqlException: SQLException) {
            GLog.e(sqlException)
        } finally {
            database.endTransaction()
        }
        // Stores the size of the collected list; nothing is written when no app items were found.
        if (nonGameInfoList.isNotEmpty()) {
            preferenceProvider.putLong(
                "pref_count_stamp_bookmark_added_when_migration",
                nonGameInfoList.size.toLong()
            )
        }
    }

    private fun migrateAchievementItemToGamificationMissionItem(database: SupportSQLiteDatabase) {
        val migrationDataPairList = mutableListOf<Pair<String, String>>() // userId, missionKey
        val gson = Gson()
        // The TypeToken captures List<MissionData> so Gson can build a typed list from the stored
        // JSON.
        val missionDataListType = object : TypeToken<List<MissionData>>() {}.type

        // Convert missionItemListJson to userId-missionKey pair
        try {
            SqlQueryHelper.getSafeQueryCursor(database, "AchievementItem")
                .use { oldTableCursor: Cursor ->
                    GLog.i("AchievementItem size " + oldTableCursor.count)
                    while (oldTableCursor.moveToNext()) {
                        // Extract old data
                        val userId = oldTableCursor.getStringByColumnName("userId")
                        val missionItemListJson =
                            oldTableCursor.getStringByColumnName("missionItemList")
                        // Rows without a user or without mission JSON contribute no pairs.
                        if (userId.isNullOrEmpty() || missionItemListJson.isNullOrEmpty()) {
                            continue
                        }
                        val missionDataList =
                            gson.fromJson<List<MissionData>>(missionItemListJson, missionDataListType)

                        // Only missions whose isSuccess() is true are kept; a user with mission A
                        // succeeded and mission B not yields the single pair (userId, A's
                        // missionId).
                        val list = missionDataList
                            .filter { it.isSuccess() }
                            .map { it.missionId }
                            .map { userId to it }
                        migrationDataPairList.addAll(list)
                    }
                }
        } catch (sqlException: SQLException) {
            GLog.e(sqlException)
        }

        // The pairs were gathered first because the source table is gone after this line; it is
        // dropped even when reading failed, so only pairs collected before a SQLException carry
        // over.
        SqlQueryHelper.dropTable(database, "AchievementItem")
        val newTable = SqlTableInfo("GamificationMissionItem")
            .addTextColumn("userId")
            .addTextColumn("missionKey")
            .addIntegerColumn("postTime", defaultValue = 0)
            .setPrimaryColumns(listOf("userId", "missionKey"))
        SqlQueryHelper.createTable(database, newTable)

        // With no pairs there is nothing to insert, but the new empty table has already been
        // created.
        if (migrationDataPairList.isEmpty()) {
            return
        }

        database.beginTransaction()
        try {
            for (migrationData in migrationDataPairList) {
                // postTime is not set here, so migrated rows get its default of 0.
                val contentValues = ContentValues().apply {
                    put("userId", migrationData.first)
                    put("missionKey", migrationData.second)
                }
                // Duplicate (userId, missionKey) pairs collapse to one row because of the
                // composite key and CONFLICT_REPLACE.
                database.insert(
                    "GamificationMissionItem",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues
                )
            }
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            GLog.e(e)
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Should run after [usageItemTableWork]
     */
    private fun migrateHistoryItemToUsageItem(database: SupportSQLiteDatabase) {
        val itemList = mutableListOf<ContentValues>()
        try {
            SqlQueryHelper.getSafeQueryCursor(database, "HistoryDayItem").use { cursor ->
                GLog.i("historyDayItem size " + cursor.count)
                while (cursor.moveToNext()) {
                    val playTime = cursor.getLongByColumnName("playTime")
                    // Days with zero or negative play time are skipped, as are rows without a
                    // package name.
                    if (playTime <= 0) {
                        continue
                    }
                    val packageName = cursor.getStringByColumnName("packageName")
                    val date = cursor.getLongByColumnName("date")
                    if (packageName.isNullOrEmpty()) {
                        continue
                    }
                    ContentValues().apply {
                        put("packageName", packageName)
                        put("beginTime", date)
                        // Each day record becomes one usage interval starting at date; for
                        // example, date 1000 and playTime 300 give beginTime 1000 and endTime
                        // 1300.
                        put("endTime", date + playTime)
                        itemList.add(this)
                    }
                }
            }
        } catch (sqlException: SQLException) {
            GLog.e(sqlException)
        }

        SqlQueryHelper.dropTable(database, "HistoryDayItem")
        // HistoryMonthItem is dropped without being read, so none of its data reaches UsageItem.
        SqlQueryHelper.dropTable(database, "HistoryMonthItem")

        // Inserts commit as one batch; a SQLException rolls them all back and is only logged.
        database.beginTransaction()
        try {
            for (contentValues in itemList) {
                database.insert(
                    "UsageItem",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues
                )
            }
            database.setTransactionSuccessful()
        } catch (sqlException: SQLException) {
            GLog.e(sqlException)
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Carries one app row out of GameItem: packageName becomes the bookmark's itemUrl, and
     * itemName becomes its itemName.
     */
    data class NonGameInfo(val packageName: String, val itemName: String)
}
