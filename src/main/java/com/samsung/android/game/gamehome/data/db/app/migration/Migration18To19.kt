/*
 * Moves the app database from version 18 to 19 in a fixed sequence of steps. GameItem is rebuilt
 * from its old rows, and the UsageItem and BookmarkItem tables are defined. Successful missions
 * are pulled out of AchievementItem's JSON into GamificationMissionItem, and daily history rows
 * become UsageItem time spans. Each data-moving step first reads the old rows fully into memory,
 * then drops the old tables, then writes the new rows inside one transaction.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.model.gamification.MissionData
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.getLongOrDefault
import com.samsung.android.game.gamehome.utility.extension.getStringOrDefault

internal class Migration18To19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")

        // Recreate game item table
        migrateGameItems(database)

        // New table
        createUsageItemTable(database)

        migrateBookmarkItems(database)

        // Migrate achievements data to missions data (legacy)
        migrateAchievementMissions(database)

        // Runs after createUsageItemTable because it inserts into UsageItem; run before that step,
        // its inserts would have no table to go into.
        migrateHistoryToUsage(database)
    }

    /**
     * Creates the GameItem definition below and passes each old row to rowMigrationFunc as a map
     * of column name to text value. The function returns the ContentValues for the new table,
     * built only from columns that the new definition contains. Example: a row with itemType "3"
     * keeps its matching columns, while a row with itemType "7" or "8" yields null.
     */
    private fun migrateGameItems(database: SupportSQLiteDatabase) {
        // Recreate game item table
        SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("itemType", defaultValue = -1)
            .addInteger("orderId", defaultValue = 1000000000L)
            .addText("gameName", notNull = false)
            .addText("installationSource", notNull = false)
            .addText("genre", notNull = false)
            .addText("gameId", notNull = false)
            .addInteger("installTime", defaultValue = -1)
            .addInteger("addedTime", defaultValue = -1)
            .addInteger("lastPlayTime", defaultValue = 0)
            .addInteger("todayPlayTime", defaultValue = -1)
            .addInteger("totalPlayTime", defaultValue = -1)
            .addInteger("lastUsageEventType", defaultValue = GamePlayEventType.NONE.value)
            .addInteger("pinned", defaultValue = 0)
            .addInteger("removed", defaultValue = 0)
            .addInteger("foregroundTimeStamp", defaultValue = -1L)
            .addText("gameIconUrl", notNull = false)
            .addInteger("hiddenStatus", defaultValue = 0)
            .addText("link", notNull = false)
            .addInteger("playCount", defaultValue = 0)
            .apply {
                SqlTableUtils.createTable(database, this)
                // Columns of the new table, read once and used for every copied row
                val newColumnMap = columnMap
                SqlMigrationHelper.migrateTable(
                    db = database,
                    oldTableName = "GameItem",
                    newTableInfo = this,
                    rowMigrationFunc = { oldRowInfoMap ->
                        val values = ContentValues()
                        // Skip rows of removed item types
                        val newItemType = oldRowInfoMap["itemType"]
                        if (newItemType == "7" || newItemType == "8") {
                            // Leaves the lambda with null before any column is copied, so nothing
                            // from such a row is put into values.
                            return@migrateTable null
                        }
                        oldRowInfoMap.forEach { (columnName, value) ->
                            if(newColumnMap.containsKey(columnName)) values.put(columnName, value)
                        }
                        values
                    }
                )
            }

    }

    /**
     * Defines UsageItem, where each row is a span of play for a package from beginTime to endTime.
     * The pair (packageName, beginTime) is the key, so a second span for the same package starting
     * at the same time conflicts with the first.
     */
    fun createUsageItemTable(database: SupportSQLiteDatabase) {
        SqlTableInfo("UsageItem")
            .addText("packageName")
            .addInteger("beginTime")
            .addInteger("endTime")
            .setPrimaryKey(listOf("packageName", "beginTime"))
            .apply {
                SqlTableUtils.createTable(database, this)
            }
    }

    /**
     * Only defines the BookmarkItem table, with an auto-increment id. No rows are read or copied
     * by this method.
     */
    fun migrateBookmarkItems(database: SupportSQLiteDatabase) {
        SqlTableInfo("BookmarkItem").addAutoIncrementPrimaryKey("id")
            .addInteger("itemType")
            .addText("itemName")
            .addText("itemUrl")
            .addText("bitmapString", notNull = false)
            .addInteger("orderId")
            .apply {
                SqlTableUtils.createTable(database, this)
            }
    }

    /**
     * Collects a (userId, missionId) pair for every mission marked successful in each
     * AchievementItem row's missionItemList JSON. It then drops AchievementItem, creates
     * GamificationMissionItem, and inserts the pairs as userId and missionKey. Example: a row for
     * user u1 whose JSON holds mission A (success) and mission B (not) yields the single pair (u1,
     * A).
     */
    fun migrateAchievementMissions(database: SupportSQLiteDatabase) {
        val missionItemRows = mutableListOf<Pair<String, String>>() // <userId, missionId>
        val gson = Gson()
        val missionListType = object : TypeToken<List<MissionData>>() {}.type
        try {
            SqlTableUtils.query(database, "AchievementItem").use { cursor ->
                AppLogger2.log("AchievementItem size ${cursor.count}")
                while(cursor.moveToNext()) {
                    val userId = cursor.getStringOrDefault("userId")
                    val missionItemListJsonValue = cursor.getStringOrDefault("missionItemList")
                    // Rows without a user, or with no JSON, are skipped rather than parsed.
                    if(userId.isNullOrEmpty() || missionItemListJsonValue.isNullOrEmpty()) continue
                    val missionList = gson.fromJson<List<MissionData>>(missionItemListJsonValue, missionListType)
                        .filter { it.isSuccess() }
                        .map { it.missionId }
                        .map { userId to it }
                    missionItemRows.addAll(missionList)
                }
            }
        } catch (e: SQLException) {
            // A read failure is only logged. The pairs gathered before it are kept, and
            // AchievementItem is still dropped below.
            AppLogger2.logException(e)
        }
        SqlTableUtils.dropTable(database, "AchievementItem")
        SqlTableUtils.createTable(
            database,
            SqlTableInfo("GamificationMissionItem")
                .addText("userId")
                .addText("missionKey")
                .addInteger("postTime", defaultValue = 0)
                .setPrimaryKey(listOf("userId", "missionKey"))
        )
        // With no pairs there is nothing to insert, but the GamificationMissionItem table has
        // already been created.
        if(missionItemRows.isEmpty()) return
        // All inserts share one transaction. If one insert throws, setTransactionSuccessful is
        // never reached, and endTransaction rolls back every insert of this batch.
        database.beginTransaction()
        try {
            missionItemRows.forEach {
                val insertValues = ContentValues().apply {
                    put("userId", it.first)
                    put("missionKey", it.second)
                }
                // postTime is not put, so each row takes the column default of 0. A repeated
                // (userId, missionKey) pair replaces the earlier row instead of failing.
                database.insert("GamificationMissionItem", SQLiteDatabase.CONFLICT_REPLACE, insertValues)
            }
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            AppLogger2.logException(e)
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Turns each HistoryDayItem row into a UsageItem span that starts at the row's date and lasts
     * playTime, then drops both history tables. Example: date 1000 and playTime 300 give beginTime
     * 1000 and endTime 1300.
     */
    fun migrateHistoryToUsage(database: SupportSQLiteDatabase) {
        val usageItemRows = mutableListOf<ContentValues>()
        try {
            SqlTableUtils.query(database, "HistoryDayItem").use { cursor ->
                AppLogger2.log("historyDayItem size ${cursor.count}")
                while(cursor.moveToNext()) {
                    val playTime = cursor.getLongOrDefault("playTime")
                    // Days with no positive play time produce no usage row.
                    if(playTime <= 0) continue
                    val packageName = cursor.getStringOrDefault("packageName")
                    val beginTime = cursor.getLongOrDefault("date")
                    val endTime = beginTime + playTime
                    // Without a package name the UsageItem key cannot be filled, so the row is
                    // discarded.
                    if(packageName.isNullOrEmpty()) continue

                    val insertValues = ContentValues().apply {
                        put("packageName", packageName)
                        put("beginTime", beginTime)
                        put("endTime", endTime)
                    }
                    usageItemRows.add(insertValues)
                }
            }
        } catch (e: SQLException) {
            AppLogger2.logException(e)
        }
        SqlTableUtils.dropTable(database, "HistoryDayItem")
        // HistoryMonthItem is dropped without being read, so none of its data reaches UsageItem.
        SqlTableUtils.dropTable(database, "HistoryMonthItem")
        database.beginTransaction()
        try {
            // Two history rows for the same package and date map to the same key, so
            // CONFLICT_REPLACE keeps the last one read.
            usageItemRows.forEach { insertValues ->
                database.insert("UsageItem", SQLiteDatabase.CONFLICT_REPLACE, insertValues)
            }
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            AppLogger2.logException(e)
        } finally {
            database.endTransaction()
        }
    }
}
