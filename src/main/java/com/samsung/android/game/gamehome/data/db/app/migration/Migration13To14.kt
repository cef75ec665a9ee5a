/*
 * Moves the app database from version 13 to 14. migrate logs the version step, drops BenefitItem,
 * and then builds five tables, GameItem, HistoryDayItem, HistoryMonthItem, NotiItem and
 * BenefitItem in that order, by passing a SqlTableInfo layout to SqlTableUtils.createTable. No
 * rows are read or copied, so BenefitItem data from version 13 is lost, while the other four
 * tables are not dropped first.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration13To14 : Migration(13, 14) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        // BenefitItem is the only table dropped, and the drop must come before
        // createBenefitItemTable at the end of this method, which declares the table under the
        // same name.
        SqlTableUtils.dropTable(database, "BenefitItem")
        createGameItemTable(database)
        createHistoryTables(database)
        createNotiItemTable(database)
        createBenefitItemTable(database)
    }

    private fun createBenefitItemTable(database: SupportSQLiteDatabase) {
        // id is a text primary key, so each benefit is keyed by its own string; readStatus
        // defaults to 1 and type to 0 for inserts that omit them.
        val benefitItemInfo = SqlTableInfo("BenefitItem")
            .addText("id", isPrimaryKey = true)
            .addText("iconUrl")
            .addText("link")
            .addText("description")
            .addInteger("expiredTime", defaultValue = 0)
            .addInteger("readStatus", defaultValue = 1)
            .addInteger("type", defaultValue = 0)
        SqlTableUtils.createTable(database, benefitItemInfo)
    }

    private fun createNotiItemTable(database: SupportSQLiteDatabase) {
        // NotiItem and both history tables are keyed by a generated _id rather than by packageName
        // or time.
        val notiItemInfo = SqlTableInfo("NotiItem")
            .addAutoIncrementPrimaryKey("_id")
            .addInteger("time")
            .addText("packageName")
            .addText("gameName", defaultValue = "")
            .addText("title")
            .addText("text")
            .addInteger("readStatus", defaultValue = 1)
        SqlTableUtils.createTable(database, notiItemInfo)
    }

    private fun createHistoryTables(database: SupportSQLiteDatabase) {
        // Day rows hold date as an integer while month rows hold month as text; both keep playTime
        // and dataUsage per packageName.
        val historyDayItemInfo = SqlTableInfo("HistoryDayItem")
            .addAutoIncrementPrimaryKey("_id")
            .addInteger("date")
            .addInteger("playTime")
            .addInteger("dataUsage")
            .addText("packageName")
        SqlTableUtils.createTable(database, historyDayItemInfo)

        val historyMonthItemInfo = SqlTableInfo("HistoryMonthItem")
            .addAutoIncrementPrimaryKey("_id")
            .addText("month")
            .addInteger("playTime")
            .addInteger("dataUsage")
            .addText("packageName")
        SqlTableUtils.createTable(database, historyMonthItemInfo)
    }

    private fun createGameItemTable(database: SupportSQLiteDatabase) {
        // packageName is the text primary key, so there is at most one GameItem row per package
        // name; only pinned, previousLastPlayTime, previousPlayDayCombo and hiddenStatus get
        // explicit defaults, each 0.
        val gameItemInfo = SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("orderId")
            .addText("gameName", false)
            .addText("gameIconUrl", false)
            .addText("link", false)
            .addInteger("itemType")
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
            .addInteger("pinned", defaultValue = 0)
            .addInteger("maxPlayDayCombo")
            .addInteger("playDayCombo")
            .addInteger("numberOfPlayDays")
            .addInteger("foregroundTimeStamp")
            .addText("installationSource", false)
            .addInteger("previousLastPlayTime", defaultValue = 0)
            .addInteger("previousPlayDayCombo", defaultValue = 0)
            .addInteger("hiddenStatus", defaultValue = 0)
        SqlTableUtils.createTable(database, gameItemInfo)
    }
}
