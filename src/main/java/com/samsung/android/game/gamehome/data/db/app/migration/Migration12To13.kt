/*
 * Moves the app database from schema 12 to 13. Only BenefitItem is dropped, and it is created
 * again with a new layout keyed on a nullable id instead of an auto-increment _id, so its rows are
 * not kept. GameItem, the history tables and NotiItem are then created with the same column lists
 * as in schema 12, and no step here copies rows.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration12To13 : Migration(12, 13) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        // The drop has to come before createBenefitTable so that the new BenefitItem layout is the
        // one present afterwards.
        SqlTableUtils.dropTable(db, "BenefitItem")

        // GameItem, HistoryDayItem, HistoryMonthItem and NotiItem already exist after the 11 to 12
        // step; what createTable does for an existing name decides whether these calls change
        // anything.
        createGameItemTable(db)
        createHistoryTables(db)
        createNotiTable(db)
        createBenefitTable(db)

    }

    /**
     * The column list matches migrateGameItemTable in Migration11To12 column for column, so both
     * steps describe one GameItem schema.
     */
    private fun createGameItemTable(db: SupportSQLiteDatabase) {
        val sqlTableInfo = SqlTableInfo("GameItem")
            .addNullableColumn("packageName", primaryKey = true)
            .addColumn("orderId")
            .addNullableColumn("gameName", false)
            .addNullableColumn("gameIconUrl", false)
            .addNullableColumn("link", false)
            .addColumn("itemType")
            .addNullableColumn("genre", false)
            .addNullableColumn("gameId", false)

            .addColumn("installTime")
            .addColumn("addedTime")
            .addColumn("lastPlayTime")
            .addColumn("dataUsageAllTimes")
            .addColumn("totalPlayTime")
            .addColumn("todayPlayTime")
            .addColumn("averagePlayTime")
            .addColumn("removed")

            .addColumn("pinned", defaultValue = 0)
            .addColumn("maxPlayDayCombo")
            .addColumn("playDayCombo")
            .addColumn("numberOfPlayDays")
            .addColumn("foregroundTimeStamp")
            .addNullableColumn("installationSource", false)

            .addColumn("previousLastPlayTime", defaultValue = 0)
            .addColumn("previousPlayDayCombo", defaultValue = 0)
            .addColumn("hiddenStatus", defaultValue = 0)

        SqlTableUtils.createTable(db, sqlTableInfo)
    }

    private fun createHistoryTables(db: SupportSQLiteDatabase) {
        val historyDayTable = SqlTableInfo("HistoryDayItem")
            .addAutoIncrementPrimaryKey("_id")
            .addColumn("date")
            .addColumn("playTime")
            .addColumn("dataUsage")
            .addNullableColumn("packageName")

        val historyMonthTable = SqlTableInfo("HistoryMonthItem")
            .addAutoIncrementPrimaryKey("_id")
            .addNullableColumn("month")
            .addColumn("playTime")
            .addColumn("dataUsage")
            .addNullableColumn("packageName")

        SqlTableUtils.createTable(db, historyDayTable)
        SqlTableUtils.createTable(db, historyMonthTable)
    }

    /**
     * The layout is the same as Migration11To12.createNotiTable.
     */
    private fun createNotiTable(db: SupportSQLiteDatabase) {
        val notiItemTable = SqlTableInfo("NotiItem")
            .addAutoIncrementPrimaryKey("_id")
            .addColumn("time")
            .addNullableColumn("packageName")
            .addNullableColumn("gameName", defaultValue = "")
            .addNullableColumn("title")
            .addNullableColumn("text")
            .addColumn("readStatus", defaultValue = 1)

        SqlTableUtils.createTable(db, notiItemTable)
    }

    /**
     * Unlike schema 12, this BenefitItem has no type, text or packageName columns, and expiredTime
     * replaces expireDate with the same default of 0.
     */
    private fun createBenefitTable(db: SupportSQLiteDatabase) {
        val benefitItemTable = SqlTableInfo("BenefitItem")
            .addNullableColumn("id", primaryKey = true)
            .addNullableColumn("iconUrl")
            .addNullableColumn("link")
            .addNullableColumn("description")
            .addColumn("expiredTime", defaultValue = 0)
            .addColumn("readStatus", defaultValue = 1)

        SqlTableUtils.createTable(db, benefitItemTable)
    }
}
