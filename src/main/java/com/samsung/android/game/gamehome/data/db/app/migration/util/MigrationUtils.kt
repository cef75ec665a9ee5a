/*
 * Creates eight tables on a SupportSQLiteDatabase by describing each with a SqlTableInfo builder
 * and passing it to SqlTableUtils.createTable. One local builder variable is reassigned for each
 * table, and each table starts from a new SqlTableInfo, so no columns carry over from one table to
 * the next. GameItem and FrvrItem are keyed by a text column, and the other six tables use an
 * auto-increment _id. The tables are created in a fixed order, and nothing here opens a
 * transaction of its own.
 */
package com.samsung.android.game.gamehome.data.db.app.migration.util

import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils

/**
 * Holds no state; createTables needs only the database passed in.
 */
object MigrationUtils {

    /**
     * Each createTable call receives the builder as it stands at that moment, so every column must
     * be added before the call that creates its table.
     */
    fun createTables(database: SupportSQLiteDatabase) {
        var tableInfo = SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("orderId")
            .addText("gameName", false)
            .addText("gameIconUrl", false)
            .addText("storeLink", false)
            .addInteger("itemType")
            .addInteger("dexSupport")
            .addText("genre", false)
            .addText("gameId", false)
            .addInteger("installTime")
            .addInteger("addedTime")
            .addInteger("lastPlayTime")
            .addInteger("dataUsageAllTimes")
            .addInteger("totalPlayTime")
            .addInteger("todayPlayTime")
            .addInteger("averagePlayTime")
            .addInteger("removed")

        // GameItem's columns are built in two chains, and the second continues from the first, so
        // the table is created only after both. pinned, previousLastPlayTime and
        // previousPlayDayCombo are declared with default 0.
        tableInfo = tableInfo
            .addInteger("pinned", defaultValue = 0)
            .addInteger("maxPlayDayCombo")
            .addInteger("playDayCombo")
            .addInteger("numberOfPlayDays")
            .addInteger("foregroundTimeStamp")
            .addText("installationSource", false)
            .addInteger("previousLastPlayTime", defaultValue = 0)
            .addInteger("previousPlayDayCombo", defaultValue = 0)

        SqlTableUtils.createTable(database, tableInfo)

        // History rows link to a game only through the packageName text column; nothing here
        // declares a key tying them to GameItem.
        tableInfo = SqlTableInfo("HistoryDayItem")
            .addAutoIncrementPrimaryKey("_id")
            .addInteger("date")
            .addInteger("playTime")
            .addInteger("dataUsage")
            .addText("packageName")
        SqlTableUtils.createTable(database, tableInfo)

        tableInfo = SqlTableInfo("HistoryMonthItem")
            .addAutoIncrementPrimaryKey("_id")
            .addText("month")
            .addInteger("playTime")
            .addInteger("dataUsage")
            .addText("packageName")
        SqlTableUtils.createTable(database, tableInfo)

        // readStatus is declared with default 1.
        tableInfo = SqlTableInfo("NotiItem")
            .addAutoIncrementPrimaryKey("_id")
            .addInteger("time")
            .addText("packageName")
            .addText("gameName", defaultValue = "")
            .addText("title")
            .addText("text")
            .addInteger("readStatus", defaultValue = 1)
        SqlTableUtils.createTable(database, tableInfo)

        tableInfo = SqlTableInfo("ShareContentItem")
            .addAutoIncrementPrimaryKey("_id")
            .addInteger("time")
            .addText("packageName")
            .addText("gameName", false)
            .addInteger("installedDate")
            .addInteger("totalPlayTime")
            .addInteger("topPercentage")
            .addInteger("lastPlayedDate")
            .addInteger("playDayCombo")
            .addInteger("maxPlayDayCombo")
            .addInteger("numberOfPlayDays")
            .addInteger("dailyPlayTimeToday")
            .addInteger("dailyPlayTimeYesterday")
            .addInteger("dailyPlayTime2daysAgo")
            .addInteger("averageGalaxyGamerDailyPlayTime")
        SqlTableUtils.createTable(database, tableInfo)

        tableInfo = SqlTableInfo("BookmarkItem")
            .addAutoIncrementPrimaryKey("_id")
            .addText("packageName")
            .addInteger("itemType", defaultValue = 0)
            .addInteger("time")
            .addText("content", false)
            .addText("extraInfo", false)
        SqlTableUtils.createTable(database, tableInfo)

        // A row inserted without these three columns reads back -1, -1 and 0.
        tableInfo = SqlTableInfo("AchievementItem")
            .addAutoIncrementPrimaryKey("_id")
            .addText("achievementId")
            .addText("groupId", false)
            .addText("progressKey", false)
            .addText("progress", false)
            .addText("targetValue", false)
            .addInteger("lastUpdateTime", defaultValue = -1)
            .addInteger("completeTime", defaultValue = -1)
            .addInteger("notifyDone", defaultValue = 0)
        SqlTableUtils.createTable(database, tableInfo)

        // The text id is the primary key, so a second row with the same id conflicts instead of
        // adding a row.
        tableInfo = SqlTableInfo("FrvrItem")
            .addText("id", isPrimaryKey = true)
            .addText("url", false)
            .addText("name", false)
            .addText("iconUrl", false)
            .addInteger("lastPlayTime", defaultValue = -1)
            .addInteger("totalPlayTime", defaultValue = -1)
            .addInteger("addedTime", defaultValue = -1)
        SqlTableUtils.createTable(database, tableInfo)
    }
}
