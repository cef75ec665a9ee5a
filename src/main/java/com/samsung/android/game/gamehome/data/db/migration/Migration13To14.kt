/*
 * Moves the database from schema 13 to 14 using the same steps and the same GameItem,
 * HistoryDayItem, HistoryMonthItem and NotiItem layouts as the 12-to-13 step. The only layout
 * change is a type column on BenefitItem. BenefitItem is dropped first and then recreated by
 * benefitTableWork, so any existing benefit rows are not carried into the new layout. Each helper
 * builds a SqlTableInfo and runs the SQL from SqlQueryHelper.createTable through execSQL.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        // This drop has to run before benefitTableWork, because that step creates BenefitItem
        // again under the same name with the added type column.
        database.execSQL(SqlQueryHelper.dropTable("BenefitItem"))
        gameItemTableWork(database)
        historyTableWork(database)
        notiTableWork(database)
        benefitTableWork(database)
    }

    private fun gameItemTableWork(database: SupportSQLiteDatabase) {
        // Only gameName, gameIconUrl, link, genre, gameId and installationSource are nullable in
        // this layout. The integer columns pinned, previousLastPlayTime, previousPlayDayCombo and
        // hiddenStatus default to 0.
        val hiddenStatusColumn =
            SqlTableInfo("GameItem")
                .addTextColumn("packageName", primaryKey = true)
                .addIntegerColumn("orderId")
                .addTextColumn("gameName", notNull = false)
                .addTextColumn("gameIconUrl", notNull = false)
                .addTextColumn("link", notNull = false)
                .addIntegerColumn("itemType")
                .addTextColumn("genre", notNull = false)
                .addTextColumn("gameId", notNull = false)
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
                .addTextColumn("installationSource", notNull = false)
                .addIntegerColumn("previousLastPlayTime", defaultValue = 0)
                .addIntegerColumn("previousPlayDayCombo", defaultValue = 0)
                .addIntegerColumn("hiddenStatus", defaultValue = 0)
        database.execSQL(SqlQueryHelper.createTable(hiddenStatusColumn))
    }

    private fun historyTableWork(database: SupportSQLiteDatabase) {
        // HistoryDayItem and HistoryMonthItem differ only in their period column: an integer date
        // for the day table and a text month for the month table.
        val historyDayTable =
            SqlTableInfo("HistoryDayItem")
                .addAutoIncColumn("_id")
                .addIntegerColumn("date")
                .addIntegerColumn("playTime")
                .addIntegerColumn("dataUsage")
                .addTextColumn("packageName")
        database.execSQL(SqlQueryHelper.createTable(historyDayTable))

        val historyMonthTable =
            SqlTableInfo("HistoryMonthItem")
                .addAutoIncColumn("_id")
                .addTextColumn("month")
                .addIntegerColumn("playTime")
                .addIntegerColumn("dataUsage")
                .addTextColumn("packageName")
        database.execSQL(SqlQueryHelper.createTable(historyMonthTable))
    }

    private fun notiTableWork(database: SupportSQLiteDatabase) {
        // readStatus defaults to 1, so a notification row inserted without that column is stored
        // with 1.
        val table =
            SqlTableInfo("NotiItem")
                .addAutoIncColumn("_id")
                .addIntegerColumn("time")
                .addTextColumn("packageName")
                .addTextColumn("gameName", defaultValue = "")
                .addTextColumn("title")
                .addTextColumn("text")
                .addIntegerColumn("readStatus", defaultValue = 1)
        database.execSQL(SqlQueryHelper.createTable(table))
    }

    private fun benefitTableWork(database: SupportSQLiteDatabase) {
        // Compared with the version 13 layout, only the trailing type column is new; it defaults
        // to 0 when an insert omits it.
        val table =
            SqlTableInfo("BenefitItem")
                .addTextColumn("id", primaryKey = true)
                .addTextColumn("iconUrl")
                .addTextColumn("link")
                .addTextColumn("description")
                .addIntegerColumn("expiredTime", defaultValue = 0)
                .addIntegerColumn("readStatus", defaultValue = 1)
                .addIntegerColumn("type", defaultValue = 0)
        database.execSQL(SqlQueryHelper.createTable(table))
    }
}
