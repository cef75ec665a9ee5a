/*
 * Moves the Room database from schema 12 to 13 by dropping BenefitItem and then creating GameItem,
 * HistoryDayItem, HistoryMonthItem, NotiItem and BenefitItem in that order. Each table layout is
 * built as a chain of SqlTableInfo column definitions, and SqlQueryHelper.createTable turns it
 * into SQL that execSQL runs. No rows are copied or transformed. The drop must come before
 * benefitTableWork so that BenefitItem ends up with the columns listed there.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // startVersion and endVersion come from the Migration constructor arguments, so this logs
        // 12->13.
        GLog.i("$startVersion->$endVersion")
        database.execSQL(SqlQueryHelper.dropTable("BenefitItem"))
        gameItemTableWork(database)
        historyTableWork(database)
        notiTableWork(database)
        benefitTableWork(database)
    }

    private fun gameItemTableWork(database: SupportSQLiteDatabase) {
        // Columns are passed to createTable in chain order. Only gameName, gameIconUrl, link,
        // genre, gameId and installationSource are built with notNull = false. Only pinned,
        // previousLastPlayTime, previousPlayDayCombo and hiddenStatus get a default of 0.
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
        // packageName is not a key in either history table, so rows are told apart only by the
        // auto-increment _id. The day table stores date as an integer, while the month table
        // stores month as text.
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
        // BenefitItem is keyed by the text id column, with expiredTime defaulting to 0 and
        // readStatus to 1. This layout has no type column; Migration13To14 adds one.
        val table =
            SqlTableInfo("BenefitItem")
                .addTextColumn("id", primaryKey = true)
                .addTextColumn("iconUrl")
                .addTextColumn("link")
                .addTextColumn("description")
                .addIntegerColumn("expiredTime", defaultValue = 0)
                .addIntegerColumn("readStatus", defaultValue = 1)
        database.execSQL(SqlQueryHelper.createTable(table))
    }
}
