/*
 * Holds one table-setup routine that the 7-to-8, 8-to-9 and 9-to-10 migrations call before their
 * own column changes. It describes each table with a chain of SqlTableInfo builder calls, turns
 * that description into SQL with SqlQueryHelper.createTable and runs it with execSQL, reusing one
 * variable for all eight tables. The definitions already carry the columns those migrations add,
 * such as NotiItem.readStatus, NotiItem.gameName and GameItem.previousLastPlayTime, so a table
 * made here has those columns from the start.
 */
package com.samsung.android.game.gamehome.data.db.migration.util

import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo

object MigrationHelperLessThan11 {

    /**
     * Creates the tables of the schema used before version 11.
     */
    fun createTableIfNotExists(database: SupportSQLiteDatabase) {
        // GameItem is keyed by the text packageName rather than an auto-increment id; pinned,
        // previousLastPlayTime and previousPlayDayCombo are given a default of 0, and every other
        // column gets whatever SqlTableInfo applies when no default is passed.
        var tableInfo = SqlTableInfo("GameItem")
            .addTextColumn("packageName", primaryKey = true)
            .addIntegerColumn("orderId")
            .addTextColumn("gameName", false)
            .addTextColumn("gameIconUrl", false)
            .addTextColumn("storeLink", false)
            .addIntegerColumn("itemType")
            .addIntegerColumn("dexSupport")
            .addTextColumn("genre", false)
            .addTextColumn("gameId", false)
            .addIntegerColumn("installTime")
            .addIntegerColumn("addedTime")
            .addIntegerColumn("lastPlayTime")
            .addIntegerColumn("dataUsageAllTimes")
            .addIntegerColumn("totalPlayTime")
            .addIntegerColumn("todayPlayTime")
            .addIntegerColumn("averagePlayTime")
            .addIntegerColumn("removed")
            .addIntegerColumn("pinned", defaultValue = 0)
            .addIntegerColumn("maxPlayDayCombo")
            .addIntegerColumn("playDayCombo")
            .addIntegerColumn("numberOfPlayDays")
            .addIntegerColumn("foregroundTimeStamp")
            .addTextColumn("installationSource", false)
            .addIntegerColumn("previousLastPlayTime", defaultValue = 0)
            .addIntegerColumn("previousPlayDayCombo", defaultValue = 0)
        // Each table's SQL is executed as soon as its description is built, before tableInfo is
        // reassigned to the next table.
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        // HistoryDayItem and HistoryMonthItem have the same shape except for the period column:
        // date is an integer, month is text.
        tableInfo = SqlTableInfo("HistoryDayItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("date")
            .addIntegerColumn("playTime")
            .addIntegerColumn("dataUsage")
            .addTextColumn("packageName")
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        tableInfo = SqlTableInfo("HistoryMonthItem")
            .addAutoIncColumn("_id")
            .addTextColumn("month")
            .addIntegerColumn("playTime")
            .addIntegerColumn("dataUsage")
            .addTextColumn("packageName")
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        // A NotiItem table created here gets readStatus defaulting to 1 and gameName with an empty
        // text default.
        tableInfo = SqlTableInfo("NotiItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("time")
            .addTextColumn("packageName")
            .addTextColumn("gameName", defaultValue = "")
            .addTextColumn("title")
            .addTextColumn("text")
            .addIntegerColumn("readStatus", defaultValue = 1)
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        // ShareContentItem passes no explicit default for any of its columns.
        tableInfo = SqlTableInfo("ShareContentItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("time")
            .addTextColumn("packageName")
            .addTextColumn("gameName", false)
            .addIntegerColumn("installedDate")
            .addIntegerColumn("totalPlayTime")
            .addIntegerColumn("topPercentage")
            .addIntegerColumn("lastPlayedDate")
            .addIntegerColumn("playDayCombo")
            .addIntegerColumn("maxPlayDayCombo")
            .addIntegerColumn("numberOfPlayDays")
            .addIntegerColumn("dailyPlayTimeToday")
            .addIntegerColumn("dailyPlayTimeYesterday")
            .addIntegerColumn("dailyPlayTime2daysAgo")
            .addIntegerColumn("averageGalaxyGamerDailyPlayTime")
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        tableInfo = SqlTableInfo("BookmarkItem")
            .addAutoIncColumn("_id")
            .addTextColumn("packageName")
            .addIntegerColumn("itemType", defaultValue = 0)
            .addIntegerColumn("time")
            .addTextColumn("content", false)
            .addTextColumn("extraInfo", false)
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        // AchievementItem uses -1 as the default for lastUpdateTime and completeTime, and 0 for
        // notifyDone.
        tableInfo = SqlTableInfo("AchievementItem")
            .addAutoIncColumn("_id")
            .addTextColumn("achievementId")
            .addTextColumn("groupId", false)
            .addTextColumn("progressKey", false)
            .addTextColumn("progress", false)
            .addTextColumn("targetValue", false)
            .addIntegerColumn("lastUpdateTime", defaultValue = -1)
            .addIntegerColumn("completeTime", defaultValue = -1)
            .addIntegerColumn("notifyDone", defaultValue = 0)
        database.execSQL(SqlQueryHelper.createTable(tableInfo))

        // FrvrItem, like GameItem, uses a text primary key (id) instead of an _id column, and its
        // three time columns default to -1.
        tableInfo = SqlTableInfo("FrvrItem")
            .addTextColumn("id", primaryKey = true)
            .addTextColumn("url", false)
            .addTextColumn("name", false)
            .addTextColumn("iconUrl", false)
            .addIntegerColumn("lastPlayTime", defaultValue = -1)
            .addIntegerColumn("totalPlayTime", defaultValue = -1)
            .addIntegerColumn("addedTime", defaultValue = -1)
        // Last of the eight statements; an exception from any earlier execSQL leaves this method
        // before the later tables are created.
        database.execSQL(SqlQueryHelper.createTable(tableInfo))
    }
}
